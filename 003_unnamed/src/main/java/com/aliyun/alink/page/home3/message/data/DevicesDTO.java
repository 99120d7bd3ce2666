/*
 * Plain data holder for one device, with seventeen public string fields that all start as empty
 * strings. The default constructor sets nothing more, and toString prints every field.
 */
package com.aliyun.alink.page.home3.message.data;

public class DevicesDTO {
   public String uuid = "";
   public String brand = "";
   public String name = "";
   public String model = "";
   public String type = "";
   public String category = "";
   public String sn = "";
   public String mac = "";
   public String manufacturer = "";
   public String version = "";
   public String nickName = "";
   public String description = "";
   public String barcode = "";
   public String logo = "";
   public String thumbnail = "";
   public String displayName = "";
   public String image = "";

   public DevicesDTO() {
   }

   public String toString() {
      // Each field is printed as a label and its value, each part led by a space. For example,
      // with only uuid set to abc, the text begins " uuid: abc brand:  name: ". A field later set
      // to null prints as null.
      return " uuid: " + this.uuid + " brand: " + this.brand + " name: " + this.name + " model: " + this.model + " type: " + this.type + " category: " + this.category + " sn: " + this.sn + " mac: " + this.mac + " manufacturer: " + this.manufacturer + " version: " + this.version + " nickName: " + this.nickName + " description: " + this.description + " barcode: " + this.barcode + " logo: " + this.logo + " thumbnail: " + this.thumbnail + " displayName: " + this.displayName + " image: " + this.image;
   }
}
