package com.quick.navigation.config;

import com.quick.navigation.R;

public class Defaults {
    /**
     * The avatars to choose from; AppPreferences stores an index into this array.
     */
    public static final int[] avatarResIds = {R.mipmap.avatar_1, R.mipmap.avatar_2, R.mipmap.avatar_3,
            R.mipmap.avatar_4, R.mipmap.avatar_5, R.mipmap.avatar_6};
}
