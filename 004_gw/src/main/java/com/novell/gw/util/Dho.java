package com.novell.gw.util;

/*
    A Domain.Host.Object triple used for message and user identification
      in a domain.
 */
public class Dho
{
        private static final String DHO_SEP = ".";
        private static final String DHO_AT = "@";

        /**
         * Each of these may be null, either after parsing or through the three-argument
         * constructor, which stores its arguments without any checks.
         */
        private String sDomain;
        private String sHost;
        private String sObject;

        public Dho()
        {
        }

        public Dho(Dho dho)
        {
                setDho(dho);
        }

        /*
            Accepts a delimited identifier of the formats:
               {object}@{domain}.{host}
               {domain}[.{host}[.{object}]]
        */
        public Dho(String sDho)
        {
                Parse(sDho);
        }

        public Dho(String sDomain, String gwHost, String gwUserId)
        {
                this.sDomain = sDomain;
                sHost        = gwHost;
                sObject    = gwUserId;
        }

        public boolean equals(Object obj)
        {
                if (this == obj)
                        return true;
                else if (obj instanceof Dho)
                {
                        // Because toString drops everything after the first empty part, an
                        // instance with domain "d", no host and object "o" equals one holding only
                        // "d".
                        return toString().equalsIgnoreCase(obj.toString());
                }
                else
                        return false;
        }

        public int hashCode()
        {
                // Folds case per character, matching the comparison used by equals.
                String s = toString();
                int h = 0;
                // For example, "DOM.Host" and "dom.host" fold to the same characters and so give
                // the same hash.
                for (int i = 0; i < s.length(); i++)
                        h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
                return h;
        }

        public void setDho(Dho dho)
        {
                if (dho == null)
                {
                        sObject = sHost = sDomain = null;
                }
                else
                {
                        // The getters turn null fields into empty strings, so the copy holds ""
                        // where the source held null; toString and equals treat both the same way.
                        sDomain = dho.getDomain();
                        sHost   = dho.getHost();
                        sObject = dho.getObject();
                }
        }

        public void setDho(String sDomain)    //make sure parse handles null string
        {
                Parse(sDomain);
        }

        public void setDomain(String gwDomain)
        {
                sDomain = gwDomain;
        }

        public void setHost(String gwHost)
        {
                sHost = gwHost;
        }

        public void setObject(String gwObject)
        {
                sObject = gwObject;
        }

        /*
                Get address as {object}@{domain}.{host}
        */
        public String getAddress()
        {
                String sAddress = "";

                // only return an address if we have a domain, host & object
                if (sDomain != null && sDomain.length() > 0 &&
                        sHost != null && sHost.length() > 0 && sObject != null && sObject.length() > 0)

                        sAddress = sObject + DHO_AT + sDomain
                                + DHO_SEP + sHost;
                return sAddress;
        }

        public String toString()
        {
                if (sDomain == null || sDomain.length() == 0)
                        return new String();
                else if (sHost == null || sHost.length() == 0)
                        return new String(sDomain);
                else if (sObject == null || sObject.length() == 0)
                        return new String(sDomain
                                                        + DHO_SEP + sHost);
                else return new String(sDomain
                                                         + DHO_SEP + sHost
                                                         + DHO_SEP + sObject);
        }

        public String getDomain()
        {
                return (sDomain != null)    ? sDomain    : new String();
        }

        public String getHost()
        {
                return (sHost != null)    ? sHost       : new String();
        }

        public String getObject()
        {
                return (sObject != null)    ? sObject   : new String();
        }

        public String getDh()
        {
                // Only null fields lead to the blank result; empty strings are joined as given, so
                // domain "d" with host "" yields "d.".
                if ((sDomain != null) && (sHost != null))
                {
                        return sDomain + DHO_SEP + sHost;
                }
                else
                {
                        Debug.trace("Dho.getDh: returning blank string.");
                        return "";
                }
        }

        public boolean isEmpty()
        {
                // True whenever the domain is null or empty, whatever the host and object hold.
                return toString().length() == 0;
        }

        private void Parse(String sDho)
        {
                // Clearing first means a null or empty input leaves all three fields null, even on
                // an instance that already held values.
                sObject = sHost = sDomain = null;

                if (sDho == null || sDho.length() == 0)
                        return;                

                int iPos1 = sDho.indexOf(DHO_AT);
                // With no '@', iPos1 is -1 and the search starts at 0, so iPos2 is also -1; it is
                // set only when a second '@' follows the first. The dot indexes work the same way.
                int iPos2 = sDho.indexOf(DHO_AT, iPos1 + 1);

                int iPos3 = sDho.indexOf(DHO_SEP);
                int iPos4 = sDho.indexOf(DHO_SEP, iPos3 + 1);

                if (iPos1 != -1  && iPos3 != -1
                        && iPos1 < iPos3 && iPos2 == -1 && iPos4 == -1)
                {
                        // {object}@{domain}.{host} string entered
                        sObject  = sDho.substring(0, iPos1);
                        sDomain  = sDho.substring(iPos1+1, iPos3);
                        sHost = sDho.substring(iPos3+1);
                } else if (iPos3 == -1)
                {
                        // No '.' separator => entire string is Domain
                        sDomain = sDho;
                } else
                {
                        // Default: {domain}.{host}[.{object}]
                        sDomain = sDho.substring(0, iPos3);

                        if (iPos4 == -1)
                                sHost = sDho.substring(iPos3+1);
                        else
                        {
                                sHost  = sDho.substring(iPos3+1, iPos4);
                                // The object takes everything after the second '.', so
                                // "dom.host.obj.x" gives object "obj.x".
                                sObject = sDho.substring(iPos4+1);
                        }
                }

        }
}
