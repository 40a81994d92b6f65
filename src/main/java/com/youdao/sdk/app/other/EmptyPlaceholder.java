/*
 * Declares an empty package-private class with no members.
 */
package com.youdao.sdk.app.other;

class EmptyPlaceholder {
}
