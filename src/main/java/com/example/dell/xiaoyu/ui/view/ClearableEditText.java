/*
 * A text watcher and the focus callback both call updateClearIcon, which sets or removes the right
 * compound drawable while keeping the other three. onTouchEvent treats a lift inside the icon's
 * strip at the right edge as a clear, and the emptied text then hides the icon again through the
 * watcher.
 */
package com.example.dell.xiaoyu.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear icon at its end, shown while it has focus and holds text; tapping the
 * icon empties the field. The icon is the right drawable given in the layout, or the platform's
 * clear icon.
 */
public class ClearableEditText extends AppCompatEditText {
    private Drawable clearIcon;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 of the compound drawables is the right one.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
            // Without a layout icon, the platform icon is sized to 1.2 times the text size: 42 px
            // text gives a 50 px square.
            int size = (int) (getTextSize() * 1.2f);
            clearIcon.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Sets the first state; an unfocused field starts without the icon even if it holds text.
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = isFocused() && length() > 0;
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a lift while the icon shows, at x at least width minus right padding minus icon
        // width, counts: 600 wide, 20 padding and a 50 px icon means x of 530 or more.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
            // Consuming the lift keeps the default handling from also acting on this touch.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
