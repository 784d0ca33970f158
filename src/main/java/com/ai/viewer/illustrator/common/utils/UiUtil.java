package com.ai.viewer.illustrator.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UiUtil {

    /**
     * Joins with "__splitter__", so [a, b] becomes "a__splitter__b". Both null and empty input
     * give null. An element that itself contains the separator will split apart again in
     * splitStringToList.
     */
    public static String convertListToString(List<String> array){
        if(array==null){
            FabricUtil.log("UiUtil: convertArrayListToString() : array is null");
            return null;
        }
        String string="";
        if(array.size()==0) return null;
        for(int q=0;q<array.size();q++){
            string+=array.get(q);
            if(q<array.size()-1) string+="__splitter__";
        }

        return string;

    }

    public static List<String> splitStringToList(String string){
        if (TextUtils.isEmpty(string)) return null;
        // split treats the separator as a regex, which works because it has no metacharacters.
        // Trailing empty strings are dropped, so a list ending in "" comes back shorter.
        String[] strings = string.split("__splitter__");
        List<String> stringList = new ArrayList<>();
        for(String part: strings) stringList.add(part);

        return stringList;
    }

    public static String getMimeType(String baseUrl) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(baseUrl);
        String fileName = new File(baseUrl).getName();

        // getFileExtensionFromUrl returns an empty string when it finds no extension it accepts,
        // so fall back to the file name.
        if (TextUtils.isEmpty(extension)) extension = FileUtils.getExtension(fileName);


        if(extension!=null){
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
        }
        return type;
    }

    /**
     * Hide keyboard
     * Call this if not sure which window the view is attached to
     *
     * @param view View that you want to pass to get the window token from
     */
    public static void hideKeyboard(View view) {
        hideKeyboardForWindow(null, view);
    }


    /**
     * Hide keyboard
     *
     * @param window Window that you are trying to close keyboard of
     * @param view   View that you want to pass to get the window token from (if not sure which window it is attached to pass null)
     */
    public static void hideKeyboardForWindow(Window window, View view) {
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // XOR with 0xFFFFFFFF is a bitwise NOT, so this replaces only the state bits with
            // SOFT_INPUT_STATE_HIDDEN and keeps the rest of the mode.
            window.setSoftInputMode((layoutParams.softInputMode & (WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE ^ 0xFFFFFFFF)) | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        if (null == view)
            return;

        InputMethodManager imm = ((InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (!imm.isActive())
            return;

        // If hiding through the view's token fails, retry by setting the same hidden state on the
        // window of the activity behind the view's context.
        if (!imm.hideSoftInputFromWindow(view.getWindowToken(), 0))
        {
            if (!imm.isActive())
                return;

            Activity activity = getActivity(view.getContext());

            if (null != activity) {
                window = activity.getWindow();
                WindowManager.LayoutParams state = window.getAttributes();
                window.setSoftInputMode((state.softInputMode & (WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE ^ 0xFFFFFFFF)) | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
    }

    /**
     * Get a activity reference from the context.
     * Unwraps context wrappers until an activity is found,
     * else it will return null
     *
     * @param context Context to get activity from
     * @return activity if found else null
     */
    public static Activity getActivity(Context context) {
        if (null == context)
            return null;

        if (context instanceof Activity)
            return (Activity) context;

        // Recurses through wrapper chains until an Activity or a non-wrapper context is reached.
        if (context instanceof ContextWrapper)
            return getActivity(((ContextWrapper) context).getBaseContext());

        return null;
    }

    public static void setFullscreen(Activity activity, boolean fullscreen) {
        final Window window = activity.getWindow();
        final WindowManager.LayoutParams attrs = window.getAttributes();
        if (fullscreen) attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        else attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Changing attrs alone is not applied; setAttributes pushes the new flags to the window.
        window.setAttributes(attrs);
    }

    public static void showKeyboardForWindow(Window window, EditText editText)
    {
        if (null != window)
            window.setSoftInputMode((window.getAttributes().softInputMode & (WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE ^ 0xFFFFFFFF)) | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Clearing and then requesting focus makes sure the EditText holds focus when
        // showSoftInput is called. editText must not be null.
        editText.clearFocus();
        editText.requestFocus();
        ((InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showKeyboard(EditText editText){
        showKeyboardForWindow(null, editText);
    }
}
