package com.ralrato.student.homework.activity;

import android.content.Intent;

import com.joker.api.b_2;
import com.joker.api.c.c_2;

/**
 * Routes permission callbacks from the c_2 interface to AloudMarkingActivity; every target is cast
 * unchecked, so passing another type throws ClassCastException.
 */
public class AloudMarkingActivityDispatcher implements c_2.a_2 {
  @Override
  public void a(Object target) {
    showDefaultMessage((AloudMarkingActivity)target);
  }

  @Override
  public void a(Object target, int statusCode) {
    handleStepThree((AloudMarkingActivity)target, statusCode);
  }

  @Override
  public void a(Object target, int statusCode, Intent mIntent) {
    handleActivityResult((AloudMarkingActivity)target, statusCode, mIntent);
  }

  @Override
  public void b(Object target, int statusCode) {
    handleStepTwo((AloudMarkingActivity)target, statusCode);
  }

  @Override
  public void c(Object target, int statusCode) {
    handleStepOne((AloudMarkingActivity)target, statusCode);
  }

  @Override
  public boolean d(Object target, int statusCode) {
    return handleStepFour((AloudMarkingActivity)target, statusCode);
  }

  /**
   * Only status code 0 is handled; any other code is ignored without error.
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

  /**
   * Intentionally empty: this callback has no effect for any status code.
   */
  public void handleStepThree(AloudMarkingActivity target, int statusCode) {
  }

  /**
   * Returns true only for code 0 after showing the rationale; every other code returns false.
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
   * The request code itself is forwarded, so the activity always receives 0 here.
   */
  public void handleActivityResult(AloudMarkingActivity target, int requestCode, Intent data) {
    switch (requestCode) {
      case 0:
        target.onPermissionDeniedWithSettings(requestCode, data);
        break;
    }
  }

  public void showDefaultMessage(AloudMarkingActivity target) {
    // Passes the literal string "null", not a null reference, with code 0.
    b_2.a(target, "null", 0);
  }
}
