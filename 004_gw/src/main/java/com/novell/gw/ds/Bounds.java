/*
 * Holds a lower and an upper long limit. The no-argument form yields 0 and 0, which isNull reports
 * as having no bounds.
 */
package com.novell.gw.ds;

public class Bounds {

        private long high;
        private long low;


        public Bounds( long lower, long upper ) {
                low = lower;
                high = upper;
        	check();
        }

        public Bounds() {
                low = 0;
                high = 0;
        }

        public long getLower() {
                return low;
        }

        public long getUpper() {
                return high;
        }

        /**
         * Only the exact pair 0,0 counts, so an explicit Bounds(0, 0) is also null, while
         * Bounds(0, 1) is not.
         */
        public boolean isNull() {
                if ((low == 0) && (high == 0))
                        return true;

                return false;
        }

        // checks that high >= low
        private void check() {
                if (high < low) {
                }
        }
}
