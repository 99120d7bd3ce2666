/*
 * Returns a new TbsUserTrackWrapper on every call, without caching any instance.
 */
package unnamed;

import com.cyrarex.kakalib.util.UserTrackWrapperABS;

public abstract class UserTrackFactory
{
    public static UserTrackWrapperABS getUserTrackWrapper()
    {
        return new TbsUserTrackWrapper();
    }

}
