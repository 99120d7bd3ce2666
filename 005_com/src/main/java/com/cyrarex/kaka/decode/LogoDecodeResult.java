/*
 * Serializable holder that pairs a decoded content string with the logo feature result it belongs
 * to; both fields start null and are set independently.
 */
package com.cyrarex.kaka.decode;

import java.io.Serializable;

import unnamed.LogoFeatureResult;

public class LogoDecodeResult implements Serializable {

   /**
    * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
    * compatible.
    */
   private static final long serialVersionUID = 3572121435334657337L;

   private String content;


   private LogoFeatureResult featureResult;

   public String getContent() {
       return content;
   }

   public void setContent(String content) {
       this.content = content;
   }

   public LogoFeatureResult getFeatureResult() {
       return featureResult;
   }

   public void setFeatureResult(LogoFeatureResult logoFeature) {
       this.featureResult = logoFeature;
   }

}
