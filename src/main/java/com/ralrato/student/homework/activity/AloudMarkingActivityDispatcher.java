/*
 * Forwards permission-library callbacks to handlers that act only on request code 0, the only code
 * this class requests with. granted, denied and intent call the activity's matching
 * record-permission method. customRationale shows the activity's rationale and returns true. Each
 * handler ignores any other code, and customRationale then returns false.
 */
package com.ralrato.student.homework.activity;

import android.content.Intent;

import com.joker.api.Permissions4M;
import com.joker.api.PermissionsProxy;

/**
 * Routes permission callbacks from the PermissionsProxy interface to AloudMarkingActivity; every target is cast
 * unchecked, so passing another type throws ClassCastException.
 */
public class AloudMarkingActivityDispatcher implements PermissionsProxy<Object> {
  @Override
  public void startSyncRequestPermissionsMethod(Object target) {
    showDefaultMessage((AloudMarkingActivity)target);
  }

  @Override
  public void rationale(Object target, int statusCode) {
    handleStepThree((AloudMarkingActivity)target, statusCode);
  }

  @Override
  public void intent(Object target, int statusCode, Intent mIntent) {
    handleActivityResult((AloudMarkingActivity)target, statusCode, mIntent);
  }

  @Override
  public void denied(Object target, int statusCode) {
    handleStepTwo((AloudMarkingActivity)target, statusCode);
  }

  @Override
  public void granted(Object target, int statusCode) {
    handleStepOne((AloudMarkingActivity)target, statusCode);
  }

  @Override
  public boolean customRationale(Object target, int statusCode) {
    return handleStepFour((AloudMarkingActivity)target, statusCode);
  }

  /**
   * Only code 0 reaches onRecordPermissionGranted; any other code is dropped without effect.
   */
  public void handleStepOne(AloudMarkingActivity target, int statusCode) {
    switch (statusCode) {
      case 0:
        target.onRecordPermissionGranted();
        break;
    }
  }

  public void handleStepTwo(AloudMarkingActivity target, int statusCode) {
    switch (statusCode) {
      case 0:
        target.onRecordPermissionDenied();
        break;
    }
  }

  public void handleStepThree(AloudMarkingActivity target, int statusCode) {
  }

  /**
   * Returns true only after the activity shows its rationale for code 0; every other code falls
   * through to false.
   */
  public boolean handleStepFour(AloudMarkingActivity target, int statusCode) {
    switch (statusCode) {
      case 0:
        target.showRecordPermissionRationale();
        return true;
    }
    return false;
  }

  /**
   * The same request code is passed on with the intent, so the activity always receives 0 here.
   */
  public void handleActivityResult(AloudMarkingActivity target, int requestCode, Intent data) {
    switch (requestCode) {
      case 0:
        target.onPermissionDeniedWithSettings(requestCode, data);
        break;
    }
  }

  /**
   * Starts the request with code 0, the one value each switch above matches.
   */
  public void showDefaultMessage(AloudMarkingActivity target) {
    Permissions4M.requestPermission(target, "null", 0);
  }
}
