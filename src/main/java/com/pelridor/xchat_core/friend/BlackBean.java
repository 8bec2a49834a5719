/*
 * Serializable holder of three independent boolean flags, each false until set, handed to
 * receivers together with an account string by FriendEvent.OnCheckBlackSuccess.
 */
package com.pelridor.xchat_core.friend;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape and changing the
 * fields makes earlier serialized instances unreadable.
 */
public class BlackBean implements Serializable {

        private boolean checkBothSides;
        private boolean inBlacklist;
        private boolean inTgUserBlacklist;

        public boolean isCheckBothSides() {
                return checkBothSides;
        }

        public void setCheckBothSides(boolean checkBothSides) {
                this.checkBothSides = checkBothSides;
        }

        public boolean isInBlacklist() {
                return inBlacklist;
        }

        public void setInBlacklist(boolean inBlacklist) {
                this.inBlacklist = inBlacklist;
        }

        public boolean isInTgUserBlacklist() {
                return inTgUserBlacklist;
        }

        public void setInTgUserBlacklist(boolean inTgUserBlacklist) {
                this.inTgUserBlacklist = inTgUserBlacklist;
        }
}
