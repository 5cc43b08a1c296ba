/*
 * Holds the splash screen until both the index request has returned and a ten-second countdown has
 * ended. It then opens MainActivity with a pos extra of 0, or -1 if the index code was non-zero.
 * Whichever of onIndexLoaded and onFinish comes second opens it.
 */
package com.quick.navigation.ui.splash;

import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import butterknife.BindView;

import com.quick.navigation.R;
import com.quick.navigation.ads.AdDisplay;
import com.quick.navigation.base.BaseActivity;
import com.quick.navigation.base.BasePresenter;
import com.quick.navigation.bean.Index;
import com.quick.navigation.config.AppPreferences;
import com.quick.navigation.ui.MainActivity;

public class SplashActivity extends BaseActivity implements SplashView {

    @BindView(R.id.splash_time)
    TextView textView;

    private boolean dataLoaded;
    private boolean timeUp;
    /**
     * Set by an Index with a non-zero code, so the countdown's end still opens main with -1.
     */
    private boolean indexFailed;
    private CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public SplashPresenter newPresenter() {
        return new SplashPresenter();
    }

    @Override
    public void initViews() {
        ((SplashPresenter) getPresenter()).loadIndex();

        // Show load progress
        countDownTimer = new CountDownTimer(10150, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText(String.valueOf(millisUntilFinished / 1000 / 2) + "s");
            }

            @Override
            public void onFinish() {
                textView.setText("0s");
                timeUp = true;
                openMainIfReady(indexFailed ? -1 : 0);
            }
        };

        countDownTimer.start();
    }

    @Override
    public void onIndexLoaded(Index index) {
        dataLoaded = true;
        // Stored before main opens, since RankingPresenter reads its url from here.
        AppPreferences.getInstance().setIndex(index);

        if (index.code == 0) {
            openMainIfReady(0);
        } else {
            indexFailed = true;
            openMainIfReady(-1);
        }

        AdDisplay.showBanner(this);
    }

    /**
     * A splash that is left before its countdown ends opens nothing later.
     */
    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void openMainIfReady(int position) {
        // Without a loaded index, the countdown's end opens nothing; finish closes the splash so
        // back does not return to it.
        if (timeUp && dataLoaded) {
            startActivity(new Intent(this, MainActivity.class).putExtra("pos", position));
            finish();
        }
    }
}
