/*
 * Shows the help screen from activity_help. Binding is called even though no fields or click
 * handlers are declared here to attach.
 */
package com.quick.navigation.ui.help;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.quick.navigation.R;

public class HelpActivity extends AppCompatActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		ButterKnife.bind(this);
	}

}
