package unnamed;

// Float attributes read from a layout, attached to the view as a tag
public class ViewAttrs {
	public float floatOne;
	public float floatTwo;
	public float floatThree;
	public float floatFour;
	public float floatFive;
	public float floatSix;
	public Object tag;
}
