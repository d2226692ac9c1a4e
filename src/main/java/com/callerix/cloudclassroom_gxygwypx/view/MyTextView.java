/*
 * Text view that draws its text itself, line by line, spreading the characters of each wrapped
 * line across the full view width. It uses the Layout built by the base class only for line breaks
 * and spacing settings, and draws with the view's paint in the current text colour. The last line,
 * and any line ending in a newline, stay left-aligned. A leading indent of two spaces or two
 * full-width spaces is drawn as a fixed block before the spread characters.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

public class MyTextView extends AppCompatTextView {
 
	private int viewWidth;
 
	private int textBaselineY;
 
	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
 
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}	
 
	@Override
	protected void onDraw(Canvas canvas) {
		//不调用父类的onDraw方法，自行逐行绘制
 
		//获取原生textView绘制对象
		TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
 
		//获取控件宽度
		viewWidth = getMeasuredWidth();
 
		//获取Text内容
		String text = getText().toString();
 
		// The first baseline sits one text size below the top; padding is not taken into account.
		textBaselineY = 0;
 
		//控制起始y坐标，展示正确坐标
		textBaselineY += getTextSize();
 
		//获取实际绘制内容的类（里面有实际绘制的相关参数）
		Layout layout = getLayout();
		// No layout exists before the first measure, so nothing is drawn yet.
		if (layout == null) {
			return;
		}
 
		//获取行距
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
		float multiply = layout.getSpacingMultiplier();
		float add = layout.getSpacingAdd();
		// Example: ascent -30, descent 10, multiplier 1.0 and add 8 give 40 * 1.0 + 8 = 48 pixels
		// between baselines.
		int lineSpace = (int) (textHeight * multiply + add);
 
		//逐行通过canvas画出
		for (int lineIndex = 0; lineIndex < layout.getLineCount(); lineIndex++) {
			//获得每行显示的字符串开始位置，和结束位置
			int lineStart = layout.getLineStart(lineIndex);
			int lineEnd = layout.getLineEnd(lineIndex);
			// Natural width of the whole line, indent included; the gaps absorb the difference
			// from the view width.
			float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
			String lineString = text.substring(lineStart, lineEnd);
 
			// 如果不是最后一行，就需要做分散对齐
			if (lineIndex < layout.getLineCount() - 1) {
				// 如果是可分散对齐的文本
				if (isJustifiable(lineString)) {
					drawJustifiedLine(canvas, lineStart, lineString, width);
				} else {
					canvas.drawText(lineString, 0, textBaselineY, paint);
				}
			} else {
				canvas.drawText(lineString, 0, textBaselineY, paint);
			}
			textBaselineY += lineSpace;
		}
	}
 
	//通过canvas分散绘制内容
	private void drawJustifiedLine(Canvas canvas, int lineStart, String lineString, float width) {
		//通过字符串开头空格来确认是否需要缩进
		float init = 0;
		if (hasIndent(lineStart, lineString)) {
			canvas.drawText("  ", init, textBaselineY, getPaint());
			init = init + StaticLayout.getDesiredWidth("  ", getPaint());
			lineString = lineString.substring(2);
		}
 
		// Number of gaps between the remaining characters. For example, viewWidth 500, width 464
		// and 10 characters give 9 gaps of 4 px each. A one-character line gives zero gaps and an
		// infinite averageWidth, but only that one character is then drawn.
		float blankNumber = lineString.length() - 1F;
 
		//每个字符之间额外增加的宽度
		float averageWidth = (viewWidth - width) / blankNumber;
 
		int i = 0;
		// Two leading full-width spaces are drawn together without extra gaps, and the loop below
		// skips them.
		if (lineString.length() > 2 && lineString.charAt(i) == '\u3000' && lineString.charAt(1) == '\u3000') {
			String d1 = lineString.substring(0, 2);
			float width1 = StaticLayout.getDesiredWidth(d1, getPaint());
			canvas.drawText(d1, init, textBaselineY, getPaint());
			init += width1;
			i = 2;
		}
 
		while (i < lineString.length()) {
			String c = String.valueOf(lineString.charAt(i));
			float cw = StaticLayout.getDesiredWidth(c, getPaint());
			canvas.drawText(c, init, textBaselineY, getPaint());
			// Each character advances by its own width plus the shared gap, so the last one ends
			// near the right edge.
			init += cw + averageWidth;
			i++;
		}
	}
 
	private boolean hasIndent(int lineStart, String lineString) {
		// The line needs more than three characters and two leading ASCII spaces.
		if (lineString.length() > 3 && lineString.charAt(0) == ' ' && lineString.charAt(1) == ' ') {
			return true;
		}
		return false;
	}
 
	//这一行文本不以换行符结尾时才可进行分散对齐
	private boolean isJustifiable(String lineString) {
		// A line ending in a newline closes a paragraph, so it is not spread.
		return null != lineString && 0 != lineString.length() && '\n' != lineString.charAt(lineString.length() - 1);
	}
}
