package unnamed;

import com.gallezo.newringtones.ringtonesofdespacito.despacito.ringtone.R;

/**
 * The ringtones that the app ships.
 */
public class RingtoneResources {

    /**
     * One public field a ringtone: the field is named tone_N and holds the clip's raw resource id.
     */
    public static class RawResources {
        public static final int tone_1 = R.raw.tone_1;
        public static final int tone_2 = R.raw.tone_2;
        public static final int tone_10 = R.raw.tone_10;
    }
}
