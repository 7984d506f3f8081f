/*
 * Holds the coordinate type names passed to location options and a list of scale factors.
 */
package app.location;

public class MapConstants {
	
    public static final String COORD_GCJ02="gcj02";
    public static final String COORD_BD09LL="bd09ll";
    public static final String COORD_BD09="bd09";


	public static float[] SCALE_FACTORS = new float[]{0.1f, 0.2f, 0.4f, 0.6f, 0.8f};
}
