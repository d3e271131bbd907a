/*
 * An image view that draws a bundled bitmap at the top-left corner, then a 150 by 168 piece cut
 * from it at fixed coordinates, and finally its own image on top.
 */
package com.app.longguan.property.activity.com.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import com.app.longguan.property.R;

public class MyView extends AppCompatImageView {
    private int width;
    private int height;
    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Reads the display size once, at construction.
        WindowManager wm=(WindowManager)getContext().getSystemService(
                Context.WINDOW_SERVICE);
        width =wm.getDefaultDisplay().getWidth();
        height =wm.getDefaultDisplay().getHeight();
    }

    @Override
    public void onDraw(Canvas canvas){
        Paint paint=new Paint();                //创建画笔
        Bitmap bmp= BitmapFactory.decodeResource(getResources(), R.mipmap.open_icon_people);        //现将图片解成Bitmap对象
        // These locals shadow the fields that hold the screen size.
        int width=bmp.getWidth();
        int height=bmp.getHeight();
        canvas.drawBitmap(bmp,0,0,paint);  //将图片画到画布上
        // crop a 150x168 region starting at (163,189) from the source image
        Bitmap pdbmp=Bitmap.createBitmap(bmp,163,189,150,168);

        // Fixed pixel offset, not scaled to the view or the screen.
        canvas.drawBitmap(pdbmp,270,550,paint);
        // Called last, so the view's own drawable paints over both bitmaps.
        super.onDraw(canvas);
    }

}
