/*
 * Computes pixel sizes for image messages from dip limits scaled by the system display density.
 * getPreImageSize and getNeedServerToGivePreImageSize use a default square when the given
 * rectangle is empty. They then scale with fitSize, which keeps the aspect ratio while holding the
 * short side at or above the minimum width and the long side at or below a cap: 200 dip for the
 * preview, 100 dip for the server thumbnail. Default and GIF sizes snap to the nearest entry of
 * fixed pixel tables.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

import com.alibaba.mobileim.channel.service.IImageMsgPacker;

/**
 * 图片宽高的设置规则：
 <br>图片采用等比例缩放
 <br>若原图宽度/高度大于200dip，则设置为200dip
 <br>若原图宽度/高度小于60dip，则设置为60dip
 */
public class ImageSizePacker implements IImageMsgPacker{
    /**
     * Read once per instance from the system resources, not from the Context passed in, which the
     * constructor ignores.
     */
    private  float density = Resources.getSystem().getDisplayMetrics().density;;
    /**
     * Candidate pixel sizes for the default width and height; nearestPreviewSize picks the closest
     * one.
     */
    private static int[] previewSizes=new int[]{72,100,160,200,300};
    private static int[] gifSizes = new int[]{80,90,120};
    public ImageSizePacker(Context context){

    }

    @Override
    public Rect getOriImageSize(){
        return new Rect(0, 0, getDefaultWidth(), getDefaultHeight());
    }
    @Override
    public Rect getPreImageSize(Rect ori){
        int w = ori.width();
        int h = ori.height();
        Rect result = new Rect(0, 0, w, h);
        // A zero or negative side would break the ratio math in fitSize, so the default size is
        // used instead; the result still starts at the origin.
        boolean correctOri = (w>0 && h>0);
        if (!correctOri){
            w = getDefaultWidth();
            h = getDefaultHeight();
        }
        // After fitSize's axis swap, the min width bounds the short side and the max height bounds
        // the long side, whichever axis they lie on.
        int[] size = this.fitSize(w, h, getMinWidth(), getMaxHeight());
        result.right = size[0];
        result.bottom = size[1];
        return result;
    }

    public Rect getNeedServerToGivePreImageSize(Rect ori){
        int w = ori.width();
        int h = ori.height();
        Rect result = new Rect(0, 0, w, h);
        boolean correctOri = (w>0 && h>0);
        if (!correctOri){
            w = getDefaultWidth();
            h = getDefaultHeight();
        }
        int[] size = this.fitSize(w, h, getMinWidth(), getMaxNeedServerToGiveThumnailHeight());
        result.right = size[0];
        result.bottom = size[1];
        return result;
    }

    @Override
    public String getDefaultImageFormat(){
        return "jpg";
    }

    /**
     * Returns {width, height}. The portrait case (w <= h) is handled directly; a landscape input
     * swaps the axes, recurses and swaps back. Example at density 1 with min 60 and max 200:
     * 100x400 first scales to 50x200. Since 50 < 60, the short side becomes 60 and the long side
     * 240 is clipped to 200, giving 60x200.
     */
    private int[] fitSize(int w, int h, int minWidth, int maxHeight) {
        int[] wh = new int[2];
        if (w <= h)
        {
            if(h > maxHeight){
                // Shrinks the short side by the same factor that brings the long side down to
                // maxHeight.
                int w1 = (int)(w/((double)h/maxHeight));
                if (w1>minWidth){
                    // 长边大于最大边时
                    wh[0] = w1;
                    wh[1] = maxHeight;
                }else {
                    // Stretches the long side by the factor that lifts the short side to minWidth;
                    // if that exceeds maxHeight, the ratio is given up and both limits are used.
                    int h1 = (int)(((double)minWidth/w)*h);
                    if (h1>maxHeight){
                        // 短变小于最小边时
                        wh[0] = minWidth;
                        wh[1] = maxHeight;
                    }else {
                        wh[0] = minWidth;
                        wh[1] = h1;
                    }
                }
            }else {
                if (w<minWidth){
                    // 短变小于最小边时
                    int h1 = (int)(((double)minWidth/w)*h);
                    if (h1>maxHeight){
                        wh[0] = minWidth;
                        wh[1] = maxHeight;
                    }else {
                        wh[0] = minWidth;
                        wh[1] = h1;
                    }
                }else {
                    //原始图就在合理范围内
                    wh[0] = w;
                    wh[1] = h;
                }

            }
        } else
        {
            // Example: 400x100 is handled as 100x400, and the 60x200 result comes back as 200x60.
            int[] wh1 = fitSize(h, w, minWidth, maxHeight);
            wh[0] = wh1[1];
            wh[1] = wh1[0];
        }
        return wh;
    }


    // Properties
    //默认宽的大小
    public int getDefaultWidth(){

        // At density 2, 100 dip is 200 px, an exact table entry; at density 1.5, 150 px is nearer
        // to 160 than to 100.
        return nearestPreviewSize((int)(100*density));

    }
    //默认高的大小
    public int getDefaultHeight(){
        return nearestPreviewSize((int)(100*density));
    }
    //最大宽度
    public int getMaxWidth(){
        return (int)(200*density);
    }
    //最大高度
    public int getMaxHeight(){
        return (int)(200*density);
    }
    public int getMaxNeedServerToGiveThumnailWidth(){
        return (int)(100*density);
    }
    //最大高度
    public int getMaxNeedServerToGiveThumnailHeight(){
        return (int)(100*density);
    }
    //最小宽度
    public int getMinWidth(){
        return (int)(60*density);
    }
    //最小高度
    public int getMinHeight(){
        return(int)(60*density);
    }

    /**
     * Linear scan for the closest table entry; on a tie the earlier, smaller entry wins because
     * only a strictly smaller distance replaces it.
     */
    private int nearestPreviewSize(int size){
        int index = 0;
        int min = Math.abs(size-previewSizes[0]);
        for (int i=1; i<previewSizes.length; i++){
            if (Math.abs(size-previewSizes[i])<min){
                index = i;
                min = Math.abs(size-previewSizes[i]);
            }
        }
        return previewSizes[index];
    }
    private int nearestGifSize(int size) {
        int index = 0;
        int min = Math.abs(size - gifSizes[0]);
        for (int i = 1; i < gifSizes.length; i++) {
            if (Math.abs(size - gifSizes[i]) < min) {
                index = i;
                min = Math.abs(size - gifSizes[i]);
            }
        }
        return gifSizes[index];
    }

    public int getDefaultGifWidth(){
        // The minimum width is raised to at least 80 px before snapping, and the result is always
        // one of 80, 90 or 120.
        return nearestGifSize(Math.max(getMinWidth(),80));
    }

    public int getDefaultGifHeight() {
        return nearestGifSize(Math.max(getMinHeight(),80));
    }

}
