/*
 * Defines the kinds of user list, each carrying the display string it prints as and is parsed
 * from.
 */
package org.dalbevo.databaselocal;

public interface DatabaseLocalConstants
{
    static public enum ListType
    {
        WATCHLIST("Watchlist"), 
        SCREEN("Screen"), 
        ALERTS("Alerts"), 
        JOURNAL("Journal"), 
        RATING_CATEGORY("RatingCategory"), 
        RATING("Rating");
        
        private final String type;

        private ListType(String type)
        {
            this.type = type;
        }

        @Override
        public String toString()
        {
            return this.type;
        }

        /**
         * Matches case-insensitively on the display string, so "ratingcategory" gives
         * RATING_CATEGORY; null or unmatched text returns null rather than throwing.
         */
        public static ListType toEnum(String text)
        {
            if (text != null)
                for (ListType b : ListType.values())
                    if (text.equalsIgnoreCase(b.type))
                        return b;

            return null;
        }
    }
}
