/*
 * An activity for writing a comment with a star rating on a book. initView inflates the layout,
 * wires every clickable view to one shared click listener and attaches a watcher that keeps a
 * remaining-character counter up to date. The four tip views fill the title with a canned phrase,
 * the menu view runs submitComment, and the back view or back key hides the keyboard and finishes.
 * onResume takes the book id from the launching intent once, and messages posted to the handler
 * come back on its looper as toasts via handleResult.
 */
package com.dangdang.reader.dread;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dangdang.reader.R;
import com.dangdang.reader.base.BaseStatisActivity;
import com.dangdang.reader.buybook.BookPresenter;
import com.dangdang.reader.util.LoginManager;
import com.dangdang.reader.view.StarRate;
import com.dangdang.zframework.log.Logger;
import com.dangdang.zframework.view.DDCheckBox;
import com.dangdang.zframework.view.DDEditText;
import com.dangdang.zframework.view.DDTextView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import com.dangdang.zframework.util.DensityUtils;

public class ReadCommentActivity extends BaseStatisActivity {
	public static final String PRODUCT_URL = "http://product.bookstore.example/product.aspx?product_id=";
	public static final int MAX_TITLE_LENGTH = 25;
	public static final int MAX_CONTENT_LENGTH = 300;
	public static final int MAX_SHARE_LENGTH = 140;
	/**
	 * Message codes for the handler; handleResult switches on these, and any other code is
	 * ignored.
	 */
	private static final int MSG_SEND_SUCCESS = 0;

	private static final int MSG_SHOW_TEXT = 1;
	private static final int MSG_TIME_OUT = 2;
	private boolean mFlag = true;

	/**
	 * While false, onResume may take a fresh book id from the intent.
	 */
	protected boolean mIsSubmitted = false;
	protected String bookId; //ID
	protected String bookName;
	protected String bookDir;
	protected DDEditText titleEdit;
	protected DDEditText contentEdit;
	protected DDTextView lastNumView;
	protected DDTextView menuView;
	protected DDTextView noteContentView;
	protected DDCheckBox checkBox;
	protected View backView;
	protected StarRate starRate;
	protected String defaultContent;
	private View tip1View;
	private View tip2View;
	private View tip3View;
	private View tip4View;
	private BookPresenter bookPresenter;
	private Handler handler;
	private TextWatcher contentWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void afterTextChanged(Editable s) {
			Logger.e("笔记编写内容:", s.toString().trim());
			// Remaining count is MAX_CONTENT_LENGTH minus the full untrimmed length, e.g. 12
			// characters give 288; it is not clamped, so 310 characters show -10.
			int last = MAX_CONTENT_LENGTH - contentEdit.getText().toString().length();
			updateWordCount(last);
		}

	};
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int resId = v.getId();
			if (resId == R.id.read_comment_tip1) {
				setTitleText(getResources().getString(R.string.read_comment_tip1));
			} else if (resId == R.id.read_comment_tip2) {
				setTitleText(getResources().getString(R.string.read_comment_tip2));
			} else if (resId == R.id.read_comment_tip3) {
				setTitleText(getResources().getString(R.string.read_comment_tip3));
			} else if (resId == R.id.read_comment_tip4) {
				setTitleText(getResources().getString(R.string.read_comment_tip4));
			} else if (resId == R.id.common_menu_tv) {
				submitComment();
			} else if (resId == R.id.common_back) {
				closeActivity();
			}
		}
	};

	protected void updateWordCount(int last) {
		lastNumView.setText(String.format(getResources().getString(R.string.read_comment_last_num), last));
	}

	/**
	 * Holds the activity weakly so queued messages do not keep it alive; once it is collected,
	 * messages are dropped, and any exception from handleResult is printed instead of thrown.
	 */
	private static class ResultHandler extends Handler {
		private final WeakReference<ReadCommentActivity> activityRef;

		ResultHandler(ReadCommentActivity activity) {
			activityRef = new WeakReference<ReadCommentActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			ReadCommentActivity activity = activityRef.get();
			if (activity != null) {
				super.handleMessage(msg);
				try {
					activity.handleResult(msg);
				} catch (Exception e) {
					ThrowableExtension.printStackTrace(e);
				}
			}
		}
	}

	private void handleResult(Message msg) {
		// A successful send toasts and closes the screen; MSG_SHOW_TEXT needs a non-null obj,
		// since toString on null throws and lands in the handler's catch.
		switch (msg.what) {
			case MSG_SEND_SUCCESS:
				DensityUtils.showToast(getApplicationContext(), R.string.string_comment_send_success);
				finish();
				break;
			case MSG_SHOW_TEXT:
				DensityUtils.showToast(getApplicationContext(), msg.obj.toString());
				break;
			case MSG_TIME_OUT:
				DensityUtils.showToast(getApplicationContext(), R.string.time_out_tip);
				break;
		}
	}

	private void setTitleText(String title) {
		titleEdit.setText(title);
		// Puts the caret after the inserted tip so typing continues at its end.
		titleEdit.setSelection(title.length());
	}

	private void submitComment() {
		LoginManager loginManager = new LoginManager(ReadCommentActivity.this);
		// The login check comes first, so a logged-out user or an empty token goes to promptLogin
		// before any field is validated.
		if (!loginManager.isLogin() || TextUtils.isEmpty(loginManager.getToken())) {
			promptLogin();
			return;
		}
		String title = titleEdit.getText().toString();
		String content = contentEdit.getText().toString();
		// Whitespace-only input counts as empty; the title is checked before the content, so at
		// most one toast appears.
		if (title.trim().length() == 0) {
			DensityUtils.showToast(getApplicationContext(), R.string.string_comment_title_tip_null);
			return;
		}
		if (content.trim().length() == 0) {
			DensityUtils.showToast(getApplicationContext(), R.string.string_comment_content_tip_null);
			return;
		}
		starRate.getStar();
		URLEncoder.encode(content);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.read_comment_input_layout);
		// The handler is created first, bound to the looper of the thread running initView, so
		// postErrorMessage has a target.
		handler = new ResultHandler(this);
		bookPresenter = BookPresenter.getInstance(this);

		starRate = (StarRate) findViewById(R.id.read_comment_stars);
		starRate.setStarFocusable(true);
		// Rating starts at the full five stars.
		starRate.setStar(5);
		tip1View = findViewById(R.id.read_comment_tip1);
		tip1View.setOnClickListener(clickListener);
		tip2View = findViewById(R.id.read_comment_tip2);
		tip2View.setOnClickListener(clickListener);
		tip3View = findViewById(R.id.read_comment_tip3);
		tip3View.setOnClickListener(clickListener);
		tip4View = findViewById(R.id.read_comment_tip4);
		tip4View.setOnClickListener(clickListener);
		titleEdit = (DDEditText) findViewById(R.id.read_comment_title_edit);
		contentEdit = (DDEditText) findViewById(R.id.read_comment_input_edit);
		contentEdit.addTextChangedListener(contentWatcher);
		lastNumView = (DDTextView) findViewById(R.id.read_comment_last_num);
		menuView = (DDTextView) this.findViewById(R.id.common_menu_tv);
		menuView.setOnClickListener(clickListener);
		noteContentView = (DDTextView) findViewById(R.id.read_note_content);
		noteContentView.setVisibility(View.GONE);
		backView = findViewById(R.id.common_back);
		((TextView) findViewById(R.id.common_title)).setText("评论");
		backView.setOnClickListener(clickListener);

		bookDir = getIntent().getStringExtra("book_dir");
		bookName = getIntent().getStringExtra("book_name");
		// A missing book_name extra is formatted as the text null.
		defaultContent = String.format(getResources().getString(R.string.string_comment_default_content), bookName);
	}

	String buildShareContent() {
		// Uses the part of bookId after its last underscore, e.g. 123_456 gives 456; a null or
		// empty bookId leaves the id empty. The leading CRLF puts the source line below whatever
		// precedes it.
		String url = "http://product.bookstore.example/product.aspx?product_id=" + cutAtLast(bookId, "_", true);
		return "\r\n" + getString(R.string.string_comment_from) + url;
	}

	// Returns the part after (isLast) or before the last occurrence of flag.
	public  String cutAtLast(String str, String flag, boolean isLast) {
		try {
			// A null or empty input gives an empty string, and a string without flag comes back
			// whole; e.g. a_b_c with _ gives c when isLast is true and a_b otherwise.
			if (TextUtils.isEmpty(str)) {
				return "";
			}

			int index = str.lastIndexOf(flag);
			if (index == -1) {
				return str;
			} else {
				if (isLast) {
					return str.substring(index + 1);
				} else {
					return str.substring(0, index);
				}
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return "";
	}

	protected void postErrorMessage(final String content) {
		// Routing through the handler lets any thread request a toast, which then shows on the
		// handler's looper.
		Message msg = handler.obtainMessage(MSG_SHOW_TEXT);
		msg.obj = content;
		handler.sendMessage(msg);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!mIsSubmitted && getIntent() != null) {
			String bookId = getIntent().getStringExtra("book_id");
			// After the id is read, the extra is overwritten with the marker -1, so a later resume
			// keeps the current id; a missing or -1 extra leaves bookId unchanged.
			if (bookId != null && !"-1".equals(bookId)) {
				this.bookId = bookId;
				getIntent().putExtra("book_id", "-1");
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	protected void closeActivity() {
		// The keyboard is hidden before finishing so it does not stay on screen over the previous
		// activity.
		hideSoftKeyboard();
		this.finish();
	}

	public void hideSoftKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Without a focused view, getWindowToken would be called on null, so the hide is skipped.
		if (inputMethodManager.isActive() && getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// Back is consumed here so it takes the same close path as the back view.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void releaseListeners() {
		try {
			// Guarded because contentEdit may be null if initView never ran.
			contentEdit.removeTextChangedListener(contentWatcher);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		if(mIsSubmitted) {
		}
	}
}
