/*
 * Names the storage type of a BufferedImage. getType() is compared against thirteen BufferedImage
 * type constants, and the name of the matching constant is returned as text.
 */
package cv;

import java.awt.image.BufferedImage;

public class CvInfo {

    public static String getFormat(BufferedImage bi) {
        String info = null;
        int type = bi.getType();
        // The checks are separate ifs, not else-ifs, but each constant has a distinct value, so at
        // most one of them assigns info.
        if(type == BufferedImage.TYPE_CUSTOM){
            info = "TYPE_CUSTOM";
        }
        if(type == BufferedImage.TYPE_INT_RGB){
            info = "TYPE_INT_RGB";
        }
        if(type == BufferedImage.TYPE_INT_ARGB){
            info = "TYPE_INT_ARGB";
        }
        if(type == BufferedImage.TYPE_INT_ARGB_PRE){
            info = "TYPE_INT_ARGB_PRE";
        }
        if(type == BufferedImage.TYPE_INT_BGR){
            info = "TYPE_INT_BGR";
        }
        if(type == BufferedImage.TYPE_3BYTE_BGR){
            info = "TYPE_3BYTE_BGR";
        }
        if(type == BufferedImage.TYPE_4BYTE_ABGR){
            info = "TYPE_4BYTE_ABGR";
        }
        if(type == BufferedImage.TYPE_4BYTE_ABGR_PRE){
            info = "TYPE_4BYTE_ABGR_PRE";
        }
        if(type == BufferedImage.TYPE_USHORT_565_RGB){
            info = "TYPE_USHORT_565_RGB";
        }
        if(type == BufferedImage.TYPE_USHORT_555_RGB){
            info = "TYPE_USHORT_555_RGB";
        }
        if(type == BufferedImage.TYPE_BYTE_GRAY){
            info = "TYPE_BYTE_GRAY";
        }
        if(type == BufferedImage.TYPE_USHORT_GRAY){
            info = "TYPE_USHORT_GRAY";
        }
        if(type == BufferedImage.TYPE_BYTE_BINARY){
            info = "TYPE_BYTE_BINARY";
        }
        // Null when the type matches none of the checks, for example TYPE_BYTE_INDEXED, so callers
        // must allow for a null result.
        return info;
    } 
}
