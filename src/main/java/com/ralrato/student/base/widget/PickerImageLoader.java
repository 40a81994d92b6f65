package com.ralrato.student.base.widget;

/**
 * The image picker's loader of the registration screen: the same as ImagePickerLoader.
 */
public class PickerImageLoader extends ImagePickerLoader {
}
