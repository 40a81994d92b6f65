/*
 * Holds the file path, the display name without its extension, and the artist of one audio row
 * read from a MediaStore audio cursor. listFromCursor walks every row and builds one instance per
 * row through fromCursor.
 */
package com.ralrato.student.read.listenbook.localaudio;

import android.database.Cursor;
import android.provider.MediaStore;

import java.io.Serializable;
import java.util.ArrayList;

public class LocalAudio implements Serializable {
	private String path;//音频的路径
	private String name;//音频的名字

	private String artist;//艺术家

	public static ArrayList<LocalAudio> listFromCursor(Cursor cursor) {
		ArrayList<LocalAudio> list = new ArrayList<>();
		if (cursor != null && cursor.getCount() != 0) {
			// Rewinds to before the first row, so the loop covers every row even if the cursor was
			// already moved. A null or empty cursor returns an empty list.
			cursor.moveToPosition(-1);
			while (cursor.moveToNext()) {
				LocalAudio audio = fromCursor(cursor);
				list.add(audio);
			}
		}
		return list;
	}

	public static LocalAudio fromCursor(Cursor cursor) {
		LocalAudio audio = new LocalAudio();
		// A null or empty cursor yields an instance whose fields all stay null.
		if (cursor != null && cursor.getCount() != 0) {
			audio.path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));

			//音频的名称
			audio.name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
			//截取后缀名
			int dotIndex = audio.name == null ? -1 : audio.name.lastIndexOf(".");
			if (dotIndex >= 0) {
				audio.name = audio.name.substring(0, dotIndex);
			}

			audio.artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));

		}
		return audio;
	}



	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}



	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}
}
