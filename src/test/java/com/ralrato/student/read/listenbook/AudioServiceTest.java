package com.ralrato.student.read.listenbook;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ralrato.student.read.listenbook.service.AudioService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The bound audio service keeps the play mode across its restarts. */
@RunWith(RobolectricTestRunner.class)
public class AudioServiceTest {

    @Test
    public void playModeChosenSurvivesARestart() {
        ServiceController<AudioService> first = Robolectric.buildService(AudioService.class).create();
        AudioService.AudioBinder binder = (AudioService.AudioBinder) first.get().onBind(new Intent());
        assertEquals(AudioService.MODE_SEQUENTIAL, binder.getPlayMode());
        binder.setPlayMode(AudioService.MODE_SHUFFLE);
        first.destroy();

        AudioService second = Robolectric.buildService(AudioService.class).create().get();
        assertEquals(AudioService.MODE_SHUFFLE, ((AudioService.AudioBinder) second.onBind(new Intent())).getPlayMode());
    }
}
