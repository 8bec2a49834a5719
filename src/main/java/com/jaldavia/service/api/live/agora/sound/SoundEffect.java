/*
 * Holds one sound-effect preset as a mutable bean: a string type, a name, an int soundType, a
 * pitch, an equalizer band set and a reverb set. There is no constructor, so a new instance has
 * null strings and sub-objects, 0 for soundType and 0.0 for pitch until the setters run. Getters
 * and setters store and return values as given, with no range checks.
 */
package com.jaldavia.service.api.live.agora.sound;

import com.dalvenix.core.util.DontProguardClass;

@DontProguardClass
public class SoundEffect {

    /**
     * type and soundType are separate fields; setting one never changes the other.
     */
    private String type;
    private String name;
    private int soundType;
    private double pitch;
    /**
     * band and reverb may be null, so check them before reading their fields.
     */
    private BandBean band;
    private ReverbBean reverb;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSoundType() {
        return soundType;
    }

    public void setSoundType(int soundType) {
        this.soundType = soundType;
    }

    public double getPitch() {
        return pitch;
    }

    public void setPitch(double pitch) {
        this.pitch = pitch;
    }

    /**
     * Returns the stored BandBean itself, so changes made through it show up in this SoundEffect.
     */
    public BandBean getBand() {
        return band;
    }

    public void setBand(BandBean band) {
        this.band = band;
    }

    /**
     * Likewise returns the stored ReverbBean itself, not a copy.
     */
    public ReverbBean getReverb() {
        return reverb;
    }

    public void setReverb(ReverbBean reverb) {
        this.reverb = reverb;
    }

    /**
     * Being static nested, it can be built without a SoundEffect. It has ten int fields, named
     * band31 through band16k, and each is 0 until set.
     */
    public static class BandBean {

        private int band31;
        private int band62;
        private int band125;
        private int band250;
        private int band500;
        private int band1k;
        private int band2k;
        private int band4k;
        private int band8k;
        private int band16k;

        public int getBand31() {
            return band31;
        }

        public void setBand31(int band31) {
            this.band31 = band31;
        }

        public int getBand62() {
            return band62;
        }

        public void setBand62(int band62) {
            this.band62 = band62;
        }

        public int getBand125() {
            return band125;
        }

        public void setBand125(int band125) {
            this.band125 = band125;
        }

        public int getBand250() {
            return band250;
        }

        public void setBand250(int band250) {
            this.band250 = band250;
        }

        public int getBand500() {
            return band500;
        }

        public void setBand500(int band500) {
            this.band500 = band500;
        }

        public int getBand1k() {
            return band1k;
        }

        public void setBand1k(int band1k) {
            this.band1k = band1k;
        }

        public int getBand2k() {
            return band2k;
        }

        public void setBand2k(int band2k) {
            this.band2k = band2k;
        }

        public int getBand4k() {
            return band4k;
        }

        public void setBand4k(int band4k) {
            this.band4k = band4k;
        }

        public int getBand8k() {
            return band8k;
        }

        public void setBand8k(int band8k) {
            this.band8k = band8k;
        }

        public int getBand16k() {
            return band16k;
        }

        public void setBand16k(int band16k) {
            this.band16k = band16k;
        }
    }

    /**
     * Static nested reverb settings: five int fields (strength, wetDelay, roomSize, wetLevel,
     * dryLevel), each 0 until set and stored without bounds checks.
     */
    public static class ReverbBean {

        private int strength;
        private int wetDelay;
        private int roomSize;
        private int wetLevel;
        private int dryLevel;

        /**
         * The accessors are listed in a different order from the fields; each getter and setter
         * pair still reads and writes only its own field.
         */
        public int getDryLevel() {
            return dryLevel;
        }

        public void setDryLevel(int dryLevel) {
            this.dryLevel = dryLevel;
        }

        public int getWetLevel() {
            return wetLevel;
        }

        public void setWetLevel(int wetLevel) {
            this.wetLevel = wetLevel;
        }

        public int getRoomSize() {
            return roomSize;
        }

        public void setRoomSize(int roomSize) {
            this.roomSize = roomSize;
        }

        public int getWetDelay() {
            return wetDelay;
        }

        public void setWetDelay(int wetDelay) {
            this.wetDelay = wetDelay;
        }

        public int getStrength() {
            return strength;
        }

        public void setStrength(int strength) {
            this.strength = strength;
        }
    }
}
