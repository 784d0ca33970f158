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
        for(String string2: strings) stringList.add(string2);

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
     * @param paramWindow Window that you are trying to close keyboard of
     * @param paramView   View that you want to pass to get the window token from (if not sure which window it is attached to pass null)
     */
    public static void hideKeyboardForWindow(Window paramWindow, View paramView) {
        if (null != paramWindow) {
            WindowManager.LayoutParams layoutParams = paramWindow.getAttributes();
            // XOR with 0xFFFFFFFF is a bitwise NOT, so this replaces only the state bits with
            // SOFT_INPUT_STATE_HIDDEN and keeps the rest of the mode.
            paramWindow.setSoftInputMode((layoutParams.softInputMode & (WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE ^ 0xFFFFFFFF)) | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        if (null == paramView)
            return;

        InputMethodManager imm = ((InputMethodManager)paramView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (!imm.isActive())
            return;

        // If hiding through the view's token fails, retry by setting the same hidden state on the
        // window of the activity behind the view's context.
        if (!imm.hideSoftInputFromWindow(paramView.getWindowToken(), 0))
        {
            if (!imm.isActive())
                return;

            Activity activity = getActivity(paramView.getContext());

            if (null != activity) {
                paramWindow = activity.getWindow();
                WindowManager.LayoutParams state = paramWindow.getAttributes();
                paramWindow.setSoftInputMode((state.softInputMode & (WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE ^ 0xFFFFFFFF)) | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        }
    }

    /**
     * Get a activity reference from the context.
     * Unwraps context wrappers until an activity is found,
     * else it will return null
     *
     * @param paramContext Context to get activity from
     * @return activity if found else null
     */
    public static Activity getActivity(Context paramContext) {
        if (null == paramContext)
            return null;

        if (paramContext instanceof Activity)
            return (Activity) paramContext;

        // Recurses through wrapper chains until an Activity or a non-wrapper context is reached.
        if (paramContext instanceof ContextWrapper)
            return getActivity(((ContextWrapper) paramContext).getBaseContext());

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

    public static void showKeyboardForWindow(Window paramWindow, EditText paramView)
    {
        if (null != paramWindow)
            paramWindow.setSoftInputMode((paramWindow.getAttributes().softInputMode & (WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE ^ 0xFFFFFFFF)) | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Clearing and then requesting focus makes sure the EditText holds focus when
        // showSoftInput is called. paramView must not be null.
        paramView.clearFocus();
        paramView.requestFocus();
        ((InputMethodManager)paramView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(paramView, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showKeyboard(EditText paramView){
        showKeyboardForWindow(null, paramView);
    }
}
