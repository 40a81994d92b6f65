/*
 * Launches the system image-capture screen once and hands whatever result and data come back
 * straight to its own caller, then finishes. The saved-state check keeps a recreated activity from
 * starting a second capture while the first result is still pending.
 */
package com.ralrato.student.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import com.ralrato.reader.base.util.ToastUtils;

/**
 * Takes a photo with the device's camera app, then closes; without a camera app it says so and
 * closes.
 */
public class CameraActivity extends AppCompatActivity {
    private static final int REQUEST_TAKE_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } else {
            ToastUtils.showToast("没有可用的相机");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes back unchanged, whatever the request code, so a cancelled capture also
        // reaches the caller.
        setResult(resultCode, data);
        finish();
    }
}
