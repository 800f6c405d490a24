/*
 * Holds one ringtone entry: its list id, raw resource name, shown title, raw resource id, and
 * duration as read from MediaPlayer in milliseconds. It also carries mutable flags for playing and
 * favourite state. Identity is by id alone, which lets a stored favourite match a freshly built
 * entry even when its other fields or flags differ. Implements Serializable, so whole instances
 * can be written with Java serialization.
 */
package com.gallezo.newringtones.ringtonesofdespacito.despacito.ringtone;

import java.io.Serializable;

public class Despacito_RingtoneList implements Serializable {

    private int id;
    private String ringtoneName;
    private String displayName;
    private int resourceId;
    private long duration;
    /**
     * Playback flag; the caller shown always starts it as false.
     */
    private boolean isPlay;
    private boolean isFavourite;

    public Despacito_RingtoneList(int id, String ringtoneName, String displayName, int resourceId, long duration, boolean isPlay, boolean isFavourite) {
        this.id = id;
        this.ringtoneName = ringtoneName;
        this.displayName = displayName;
        this.resourceId = resourceId;
        this.duration = duration;
        this.isPlay = isPlay;
        this.isFavourite = isFavourite;
    }

    /**
     * Two entries with the same id are equal whatever their names, resource ids or flags; an
     * instance of a subclass never equals a base instance because getClass must match.
     */
    @Override
    public boolean equals(Object anotherObject) {
        if (this == anotherObject) return true;
        if (anotherObject == null || getClass() != anotherObject.getClass()) return false;

        Despacito_RingtoneList ringtoneChecker = (Despacito_RingtoneList) anotherObject;
        return id == ringtoneChecker.id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getRingtoneName() {
        return ringtoneName;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
    public void setRingtoneName(String ringtoneName) {
        this.ringtoneName = ringtoneName;
    }
}
