/*
 * Static helpers that show or hide the soft keyboard for an EditText.
 */
package com.evvezo.e.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class CommonUtil {
   public static void showInputMethod(EditText editText){
       // The view takes focus first, because showSoftInput works on the focused view.
       editText.requestFocus();
       InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
       imm.showSoftInput(editText, 0);
   }
   public static void hideInputMethod(EditText editText){
       InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
       // Hides the keyboard using the view's window token, with no flags.
       imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
   }
}
