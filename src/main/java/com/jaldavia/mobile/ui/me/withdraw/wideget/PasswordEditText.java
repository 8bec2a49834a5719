/*
 * Draws a password box by hand: each typed character becomes a filled dot centered in its cell,
 * with a short line under every cell. onDraw first works out the cell width from the view width,
 * padding, spacing and passwordLength, and both drawing methods use that width. The same pass
 * checks whether the trimmed text has reached passwordLength and tells the full listener once per
 * distinct full password.
 */
package com.jaldavia.mobile.ui.me.withdraw.wideget;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.appcompat.widget.AppCompatEditText;

public class PasswordEditText extends AppCompatEditText {
    private int itemSpacing;
    private int paddingStart;
    private int verticalOffset;
    private float lineWidth;
    private int passwordLength;
    private int dotRadius;
    private Paint linePaint = new Paint();
    private Paint dotPaint = new Paint();
    private int cellWidth;
    private PasswordFullListener passwordFullListener;
    private PasswordDeleteListener passwordDeleteListener;
    private String notifiedPassword;

    protected PasswordEditText() {
        super(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = this.getWidth() - 2 * this.paddingStart;
        // Example: view width 600, paddingStart 30, 6 cells, spacing 12 gives inner width 540 and
        // cellWidth (540 - 60) / 6 = 80. Integer division drops any remainder.
        this.cellWidth = (width - (this.passwordLength - 1) * this.itemSpacing) / this.passwordLength;
        this.drawDots(canvas);
        this.drawLines(canvas);
        // This runs on every redraw, so the listener is told only once about each full password.
        if (this.passwordFullListener != null) {
            String password = this.getText().toString().trim();
            if (password.length() == this.passwordLength) {
                if (!password.equals(this.notifiedPassword)) {
                    this.notifiedPassword = password;
                    this.passwordFullListener.onPasswordFull(password);
                }
            } else {
                // Clearing the remembered password after any shorter input means typing the same
                // password again reports it again.
                this.notifiedPassword = null;
            }
        }

    }

    private void drawLines(Canvas canvas) {
        this.linePaint.setStrokeWidth(this.lineWidth);

        for (int i = 0; i < this.passwordLength; ++i) {
            // Each line spans one dot's width, from the cell center minus dotRadius to the center
            // plus dotRadius, at dotRadius plus verticalOffset below mid-height, so it sits just
            // under where the dot goes.
            canvas.drawLine(
                    (float) (this.paddingStart + i * this.itemSpacing + i * this.cellWidth + this.cellWidth / 2 - this.dotRadius),
                    (float) (this.getHeight() / 2 + this.dotRadius + this.verticalOffset),
                    (float) (this.paddingStart + i * this.itemSpacing + i * this.cellWidth + this.cellWidth / 2 + this.dotRadius),
                    (float) (this.getHeight() / 2 + this.dotRadius + this.verticalOffset), this.linePaint);

        }

    }

    private void drawDots(Canvas canvas) {
        this.dotPaint.setStyle(Paint.Style.FILL);
        // The count uses the untrimmed text, one dot per character, while the full check trims.
        // Spaces therefore still draw dots.
        int length = this.getText().toString().length();

        for (int i = 0; i < length; ++i) {
            // Cell i's center is paddingStart + i * (itemSpacing + cellWidth) + cellWidth / 2.
            // With the numbers above, cell 0 is at 70 and cell 1 at 162.
            canvas.drawCircle((float) (this.paddingStart + i * this.itemSpacing + i * this.cellWidth + this.cellWidth / 2), (float) (this.getHeight() / 2), (float) this.dotRadius, this.dotPaint);
        }

    }

    public void setPasswordFullListener(PasswordFullListener passwordFullListener) {
        this.passwordFullListener = passwordFullListener;
    }

    public void setPasswordDeleteListener(PasswordDeleteListener passwordDeleteListener) {
        this.passwordDeleteListener = passwordDeleteListener;
    }

    public interface PasswordDeleteListener {
    }

    public interface PasswordFullListener {
        void onPasswordFull(String password);
    }
}
