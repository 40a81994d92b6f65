package com.ralrato.student.community;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.TestSupport;
import com.ralrato.student.base.service.AudioService;
import com.ralrato.student.base.entity.ScoreEvent;
import com.ralrato.student.base.util.SpeechRecorder;
import com.ralrato.student.community.activity.FreeRecitationMessageActivity;
import com.ralrato.student.community.activity.FreeReciteActivity;
import com.ralrato.student.community.activity.FreedomAloudDetailActivity;
import com.ralrato.student.community.activity.PoemRecordActivity;
import com.ralrato.student.community.activity.ReciteResourcesActivity;
import com.ralrato.student.community.activity.ReciteResourcesSearchActivity;
import com.ralrato.student.community.activity.ReleaseRecitationRecordActivity;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static com.ralrato.student.TestSupport.rowWithText;
import static com.ralrato.student.TestSupport.shown;
import static com.ralrato.student.community.Screens.likes;
import static com.ralrato.student.community.Screens.sendComment;
import static com.ralrato.student.community.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recitations (朗诵): the list the community tab opens, a recitation's detail, choosing and
 * searching a text, recording it, publishing a recording and its messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class RecitationTest {

    @Before
    public void login() throws Exception {
        TestSupport.login();
    }

    static ListView openList() {
        return Screens.openList(FreeReciteActivity.class,
                new Intent().putExtra(FreeReciteActivity.UNREAD_COUNT_EXTRA, 0)).findViewById(R.id.listview);
    }

    /** Taps the item of a list that shows the text, as a finger on it does. */
    static void tap(android.widget.AbsListView list, String shown) {
        View item = rowWithText(list, shown);
        list.performItemClick(item, list.getPositionForView(item), list.getItemIdAtPosition(list.getPositionForView(item)));
    }

    /**
     * Records one of the 古诗 (category 1) on PoemRecordActivity, opened as the text lists open it,
     * and saves it as a reader does: record, stop, upload and confirm. The score comes as the
     * ScoreEvent that the recognizer's result posts (no recognition engine here). Returns the
     * publishing screen that the save opens.
     */
    static ReleaseRecitationRecordActivity recordAndSave(int resourcesId, String name, int score) throws Exception {
        PoemRecordActivity record = TestSupport.start(PoemRecordActivity.class, new Intent()
                .putExtra(PoemRecordActivity.CATEGORY_ID, 1).putExtra(PoemRecordActivity.RESOURCES_ID, resourcesId)
                .putExtra(PoemRecordActivity.BOOK_NAME, name));
        TestSupport.waitUntil(() -> name.equals(TestSupport.text(record, R.id.tv_title)));
        shadowOf(record.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        int[] voice = {32000}; // the microphone hears a second of the reader (16 kHz, 16 bit), then quiet
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                int n = Math.min(size, voice[0]);
                voice[0] -= n;
                return n;
            }
        });
        record.findViewById(R.id.iv_record).performClick();
        TestSupport.waitUntil(() -> new File(SpeechRecorder.getInstance().getFilePath()).length() > 0);
        EventBus.getDefault().post(new ScoreEvent(score));
        record.findViewById(R.id.iv_record).performClick();
        TestSupport.settle(); // a tap's debouncing ends with the frame
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SpeechRecorder.getInstance().getFilePath()),
                new ShadowMediaPlayer.MediaInfo(1000, 0)); // the device's player reads the second it holds
        record.findViewById(R.id.iv_upload).performClick();
        Screens.dialog().findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitUntil(() -> shadowOf(record).peekNextStartedActivity() != null);
        return (ReleaseRecitationRecordActivity) TestSupport.next(record);
    }

    @Test
    public void theListShowsTheRecitationsAndALikeAndACommentCount() {
        ListView list = openList();
        assertTrue(shown(rowWithText(list, "读着读着就想家了")).contains("静夜思"));
        int before = Integer.parseInt(likes(rowWithText(list, "读着读着就想家了")));
        rowWithText(list, "读着读着就想家了").findViewById(R.id.iv_like).performClick();
        TestSupport.waitUntil(() -> likes(rowWithText(list, "读着读着就想家了")).equals(String.valueOf(before + 1)));

        rowWithText(list, "读着读着就想家了").findViewById(R.id.iv_comments).performClick();
        sendComment("床前明月光，读得真有感情");
        TestSupport.waitUntil(() -> shown(rowWithText(list, "读着读着就想家了")).contains("床前明月光，读得真有感情"));
        assertTrue(shown(rowWithText(openList(), "读着读着就想家了")).contains("林小雨 床前明月光，读得真有感情"));
    }

    @Test
    public void theDetailPlaysTheRecordingAndItsCommentReachesTheList() {
        ListView list = openList();
        rowWithText(list, "瀑布好壮观").performClick();
        FreedomAloudDetailActivity detail = (FreedomAloudDetailActivity) Screens.next((android.app.Activity) list.getContext());
        assertTrue(text(detail).contains("望庐山瀑布") && text(detail).contains("林小雨"));
        TextView comments = (TextView) detail.findViewById(R.id.tv_comment);
        int before = Integer.parseInt(comments.getText().toString());
        comments.performClick();
        sendComment("我也去过庐山");
        TestSupport.waitUntil(() -> comments.getText().toString().equals(String.valueOf(before + 1)));
        assertTrue(text(detail, R.id.recyclerView).contains("我也去过庐山"));
        assertEquals(String.valueOf(before + 1),
                ((TextView) rowWithText(list, "瀑布好壮观").findViewById(R.id.tv_comment_num)).getText().toString());
    }

    @Test
    public void aRecordingThePlayerCannotReadIsNoLongerShownPlaying() {
        ListView list = openList();
        rowWithText(list, "瀑布好壮观").performClick();
        FreedomAloudDetailActivity detail = (FreedomAloudDetailActivity) Screens.next((android.app.Activity) list.getContext());
        ShadowMediaPlayer.addException(DataSource.toDataSource(TestSupport.backend().baseUrl() + "/recordings/1001-13.mp3"),
                new IOException("unreadable")); // the device's player cannot read the recording
        ImageView play = detail.findViewById(R.id.iv_play);
        play.performClick();
        TestSupport.waitUntil(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.play_community_record);
    }

    @Test
    public void aTextIsChosenByGradeOrSearchAndOpensForRecording() {
        ReciteResourcesActivity resources = TestSupport.start(ReciteResourcesActivity.class);
        TestSupport.waitUntil(() -> text(resources, R.id.listview).contains("古诗"));
        ExpandableListView grades = resources.findViewById(R.id.expandable_listview_right);
        TestSupport.settle();
        tap(grades, "一年级");
        TestSupport.waitUntil(() -> shown(grades).contains("春晓"));
        tap(grades, "春晓");
        PoemRecordActivity record = (PoemRecordActivity) Screens.next(resources);
        TestSupport.waitUntil(() -> "春晓".equals(((TextView) record.findViewById(R.id.tv_title)).getText().toString()));

        ReciteResourcesSearchActivity search = TestSupport.start(ReciteResourcesSearchActivity.class);
        ((EditText) search.findViewById(R.id.search_edit_frame)).setText("李白");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the screen searches once typing pauses
        ListView results = search.findViewById(R.id.listview_search);
        TestSupport.waitUntil(() -> shown(results).contains("望庐山瀑布"));
        assertTrue(shown(results).contains("静夜思") && !shown(results).contains("春晓"));
        tap(results, "静夜思");
        PoemRecordActivity poem = (PoemRecordActivity) Screens.next(search);
        TestSupport.waitUntil(() -> "静夜思".equals(((TextView) poem.findViewById(R.id.tv_title)).getText().toString()));
        ReciteResourcesSearchActivity again = TestSupport.start(ReciteResourcesSearchActivity.class);
        assertTrue(text(again, R.id.lvSearchHistory).contains("静夜思"));
    }

    @Test
    public void aPublishedRecordingIsListedAndItsCommentIsAMessage() throws Exception {
        ReleaseRecitationRecordActivity release = recordAndSave(14, "题西林壁", 88);
        assertEquals("声音: 题西林壁", ((TextView) release.findViewById(R.id.ed_title)).getText().toString());
        ((EditText) release.findViewById(R.id.edit_text)).setText("不识庐山真面目");
        release.findViewById(R.id.tv_publish).performClick();
        TestSupport.waitUntil(release::isFinishing);
        assertEquals("发表成功", TestSupport.lastToast());
        assertTrue(shown(rowWithText(openList(), "不识庐山真面目")).contains("题西林壁"));

        TestSupport.login("13800000002", "abc123");
        ListView list = openList();
        rowWithText(list, "不识庐山真面目").findViewById(R.id.iv_comments).performClick();
        sendComment("只缘身在此山中");
        TestSupport.waitUntil(() -> shown(rowWithText(list, "不识庐山真面目")).contains("只缘身在此山中"));
        TestSupport.login();
        FreeRecitationMessageActivity messages = TestSupport.start(FreeRecitationMessageActivity.class,
                new Intent().putExtra(FreeRecitationMessageActivity.EXTRA_UNREAD_MESSAGE_COUNT, 1));
        TestSupport.waitUntil(() -> text(messages, R.id.listview).contains("只缘身在此山中"));
    }

    @Test
    public void aMutedReaderCannotPublishAndAnEmptyReflectionIsNotSent() throws Exception {
        ReleaseRecitationRecordActivity empty = recordAndSave(11, "静夜思", 75);
        empty.findViewById(R.id.tv_publish).performClick();
        TestSupport.settle();
        assertFalse(empty.isFinishing());

        TestSupport.login("13800000003", "read2024");
        ReleaseRecitationRecordActivity release = recordAndSave(12, "春晓", 90);
        ((EditText) release.findViewById(R.id.edit_text)).setText("春天来了");
        release.findViewById(R.id.tv_publish).performClick();
        TestSupport.waitUntil(() -> Screens.dialogText().contains("你已被管理员禁言"));
        assertFalse(release.isFinishing());
        assertFalse(shown(openList()).contains("春天来了"));
    }

    /** The recitation list's playback service, stopped with the screen, lets its player go. */
    @Test
    public void theRecitationPlayerIsReleasedWithItsService() {
        String url = TestSupport.playableRecording();
        Activity activity = Robolectric.setupActivity(Activity.class);
        ServiceController<AudioService> service = Robolectric.buildService(AudioService.class).create();
        AudioService.AudioBinder binder = (AudioService.AudioBinder) service.get().onBind(null);
        binder.play(activity, url);
        MediaPlayer player = binder.getPlayer();
        service.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(binder.isIdle());
    }

    /** A recording the player cannot open takes the loading dialog away again. */
    @Test
    public void anUnopenableRecordingTakesTheLoadingDialogAway() {
        ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/none.mp3"), new IOException("unopenable"));
        AudioService.AudioBinder binder = (AudioService.AudioBinder) Robolectric.buildService(AudioService.class).create().get().onBind(null);
        binder.playAt(Robolectric.setupActivity(Activity.class), "/sdcard/none.mp3", 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
