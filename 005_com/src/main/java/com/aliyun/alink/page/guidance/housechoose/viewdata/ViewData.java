/*
 * Each item on the house-choosing screen reports a ViewType, whose integer codes can be mapped
 * back to constants.
 */
package com.aliyun.alink.page.guidance.housechoose.viewdata;

public interface ViewData {
    enum ViewType{
        Unknown(-1),
        Home(0),  Add(1);



        private int val;

        public int getVal() {
            return val;
        }

        ViewType(int val) {
            this.val = val;
        }

        /**
         * Scans values() in order, and any code other than -1, 0 or 1 yields Unknown; for example,
         * 7 gives Unknown.
         */
        public static ViewType valueOf(int val){
            for(ViewType type : ViewType.values()){
                if(val == type.getVal()){
                    return type;
                }
            }
            return Unknown;
        }
    }

    ViewType getViewType();
}
