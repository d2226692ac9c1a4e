/*
 * Inserts line breaks so each line of a TextView's text fits the width inside its paddings,
 * measured with the view's own Paint.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import android.graphics.Paint;
import android.widget.TextView;

public class TextWrapUtil {
    public static String wrapText(TextView textView) {
        String text = textView.getText().toString();
        Paint paint = textView.getPaint();
        // getWidth() is 0 before layout, which makes this width negative and puts every character
        // on its own line.
        float textViewWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        String[] paragraphs = text.replaceAll("\r", "").split("\n");
        StringBuilder fixedText = new StringBuilder();
        for (String line : paragraphs) {
            if (paint.measureText(line) <= textViewWidth) {
                fixedText.append(line);
            } else {
                // Add characters to fixedText while they fit into textViewWidth
                float lineWidth = 0;
                for (int i = 0; i != line.length(); ++i) {
                    char c = line.charAt(i);
                    float charWidth = paint.measureText(String.valueOf(c));
                    lineWidth += charWidth;
                    // The first character on a line is always taken, so a character wider than the
                    // view still advances rather than being retried forever. With 10-unit
                    // characters and width 25, "abcd" becomes ab, a break, then cd.
                    if (lineWidth <= textViewWidth || lineWidth == charWidth) {
                        fixedText.append(c);
                    } else {
                        // Start a new line and retry this character on it
                        fixedText.append("\n");
                        lineWidth = 0;
                        --i;
                    }
                }
            }
            fixedText.append("\n");
        }
        // Remove last '\n' if not present in original text
        if (!text.endsWith("\n")) {
            // split drops trailing empty strings, so text ending in a newline already ends here
            // with exactly one.
            fixedText.deleteCharAt(fixedText.length() - 1);
        }
        return fixedText.toString();
    }
}
