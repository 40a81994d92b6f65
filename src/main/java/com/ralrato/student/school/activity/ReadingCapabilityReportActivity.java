/*
 * Shows the reading capability report screen by setting its layout; it holds no state and reads no
 * intent extras.
 */
package com.ralrato.student.school.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ralrato.student.R;

/**
 * @desc 阅读能力测评报告
 */

public class ReadingCapabilityReportActivity extends AppCompatActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_capability_report);
    }
}
