/*
 * Shows the activity_canbe_see layout and has no other logic.
 */
package com.ralrato.student.community.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ralrato.student.R;

public class CanbeSeeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canbe_see);
    }
}
