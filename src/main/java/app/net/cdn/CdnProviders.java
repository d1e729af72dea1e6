/*
 * Builds, once at class initialisation, a static table from provider display name to a
 * RecordBuffer holding header patterns for that provider. Each RecordBuffer gets a short code, a
 * list of FieldKey entries pairing an integer tag, a header name and a regular expression with
 * capture groups, and optionally index entries mapping a header name to a string. The blocks reuse
 * the provider, key and items locals, so each block must create its buffer before adding keys and
 * call put last.
 */
package app.net.cdn;

import app.model.FieldKey;
import app.model.RecordBuffer;

import java.util.ArrayList;
import java.util.HashMap;

public final class CdnProviders {
   /**
    * Keys are the exact, case-sensitive display names used in the put calls below; the map is
    * filled before any other code can read this class's fields.
    */
   public static final HashMap<String, RecordBuffer> PROVIDERS = new HashMap<>();

   static {
      RecordBuffer provider = new RecordBuffer("LEVEL3");
      FieldKey key = new FieldKey(3, "X-WR-DIAG", "Host:(.+)\\sType:(.+)");
      provider.items.add(key);
      provider.index.put("X-WR-DIAG", "host");
      new Level3Marker();
      PROVIDERS.put("Level3", provider);
      provider = new RecordBuffer("TELEFO");
      key = new FieldKey(3, "X-TCDN", "Host:(.+)\\sType:(.+)");
      provider.items.add(key);
      provider.index.put("X-TCDN", "host");
      new TelefonicaMarker();
      PROVIDERS.put("Telefonica", provider);
      provider = new RecordBuffer("CLOUDFRT");
      key = new FieldKey(1, "X-Amz-Cf-Id", "(.+)");
      // Raw alias to this buffer's list; it is reassigned for each later provider, and adding
      // through a stale alias would put keys into the previous provider.
      ArrayList items = provider.items;
      items.add(key);
      key = new FieldKey(2, "X-Cache", "(\\S+)\\s.+");
      items.add(key);
      new CloudfrontMarker();
      PROVIDERS.put("Cloudfront", provider);
      provider = new RecordBuffer("AKAMAI");
      key = new FieldKey(4, "X-Cache", "(.+)\\sfrom\\s(.+).deploy.akamaitechnologies.com\\s.+");
      items = provider.items;
      items.add(key);
      key = new FieldKey(1, "Akamai-Mon-Iucid-Del", "(.*)");
      items.add(key);
      key = new FieldKey(2, "Akamai-Cache-Status", "(.+)\\sfrom\\schild(.*)");
      items.add(key);
      // Stored as one comma-separated string, not split into separate entries.
      String pragma = "akamai-x-cache-on, akamai-x-cache-remote-on, akamai-x-check-cacheable, akamai-x-get-cache-key, akamai-x-get-extracted-values, akamai-x-get-ssl-client-session-id, akamai-x-get-true-cache-key, akamai-x-serial-no, akamai-x-get-request-id, akamai-x-get-nonces,akamai-x-get-client-ip, akamai-x-feo-trace";
      provider.index.put("Pragma", pragma);
      new AkamaiMarker();
      PROVIDERS.put("Akamai", provider);
      provider = new RecordBuffer("HIGHNEGR");
      key = new FieldKey(3, "X-HW", ".+,[0-9]+\\.(.+)\\.(.+)");
      provider.items.add(key);
      new HighwindsMarker();
      PROVIDERS.put("Highwindws", provider);
      provider = new RecordBuffer("FASTLY");
      key = new FieldKey(1, "X-Served-By", "([^,\\s]+)$");
      items = provider.items;
      items.add(key);
      key = new FieldKey(2, "X-Cache", "([^,\\s]+)$");
      items.add(key);
      provider.index.put("X-WR-DIAG", "host");
      new FastlyMarker();
      PROVIDERS.put("Fastly", provider);
      provider = new RecordBuffer("AMAZON");
      key = new FieldKey(1, "X-AMZ-CF-POP", "(.+)");
      items = provider.items;
      items.add(key);
      key = new FieldKey(2, "X-Cache", "(\\S+)\\s.+");
      items.add(key);
      new AmazonMarker();
      PROVIDERS.put("Amazon", provider);
      // Balancer has a null code and null header names, so only the tags and the catch-all pattern
      // (.+) describe it; no marker object is created.
      provider = new RecordBuffer((String) null);
      key = new FieldKey(1, (String) null, "(.+)");
      items = provider.items;
      items.add(key);
      key = new FieldKey(5, (String) null, "(.+)");
      items.add(key);
      PROVIDERS.put("Balancer", provider);
      provider = new RecordBuffer("EDGECAST");
      key = new FieldKey(1, "Server", ".+\\((.+)\\/.+");
      items = provider.items;
      items.add(key);
      key = new FieldKey(2, "X-Cache", "(.+)");
      items.add(key);
      new EdgecastMarker();
      PROVIDERS.put("Edgecast", provider);
      provider = new RecordBuffer("NOSOTT");
      key = new FieldKey(1, "X-NOS-Server", "(.+)");
      items = provider.items;
      items.add(key);
      key = new FieldKey(2, "X-Cache", "(.*)");
      items.add(key);
      new NosOttMarker();
      PROVIDERS.put("NosOtt", provider);
   }
}
