/*
 * Makes plain text in rendered markup clickable. The plugin finds the core plugin and adds a
 * linkifier to it. When a text node is visited, the linkifier runs link detection on a copy of the
 * text. Each URLSpan it finds becomes a span from the factory for the link node type, placed in
 * the visitor's output at the same offsets shifted by the node's start. VersionedLinkifier redoes
 * detection by hand before API 28.
 */
package app.linkify;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.text.util.Linkify;

import androidx.lifecycle.v_2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import n3.d_2;

import pc.h_2;
import pc.j_2;
import pc.k_2;
import pc.n_2;
import pc.p;
import pc.q_2;
import pc.r_2;

import markup.ast.o_2;

public final class LinkifyPlugin extends pc.a_2 {
  /**
   * Linkify flags: 1 is web URLs, 2 is email and 4 is phone numbers, so 7 enables these three and
   * leaves out map addresses (8).
   */
  public final int mask = 7;

  /**
   * While this is false, f installs the plain BaseLinkifier.
   */
  public final boolean useCompat = false;

  @Override
  public final void f(h_2.a_2 registry) {
    p registryImpl = (p) registry;
    h_2 plugin = p.b(registryImpl.b);
    // The core plugin is looked up among the active plugins first; if it is missing there, it is
    // taken from the full list and activated, and if it is missing from both, registration fails
    // and the error lists the plugins that were present.
    if (plugin == null) {
      List plugins = registryImpl.a;
      plugin = p.b(plugins);
      if (plugin == null) {
        throw new IllegalStateException(
            "Requested plugin is not added: " + qc.p.class.getName() + ", plugins: " +
            plugins);
      }
      registryImpl.a(plugin);
    }
    qc.p corePlugin = (qc.p) plugin;
    BaseLinkifier baseLinkifier =
        (useCompat ? new VersionedLinkifier(mask) : new BaseLinkifier(mask));
    corePlugin.a.add(baseLinkifier);
  }

  public static class BaseLinkifier implements qc.p.a_2 {
    public final int mask;

    public BaseLinkifier(int mask) {
      this.mask = mask;
    }

    /**
     * Hook for subclasses; returns true when at least one link was added.
     */
    public boolean applyLinks(android.text.SpannableStringBuilder spannableStringBuilder,
        int i) {
      return Linkify.addLinks(spannableStringBuilder, i);
    }

    @Override
    public final void a(k_2 vw, String str, int i) {
      n_2 visitor = (n_2) vw;
      q_2 spanFactory = ((j_2) visitor.a.g).a(o_2.class);
      // If no span factory is registered for link nodes, the text stays unlinked.
      if (spanFactory == null) {
        return;
      }
      // Links are found on a copy so that no URLSpans are added to the visitor's text; only the
      // factory's spans are placed there.
      SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
      if (applyLinks(spannableStringBuilder, mask)) {
        int length = spannableStringBuilder.length();
        URLSpan[] urlSpanArr = spannableStringBuilder.getSpans(0, length, URLSpan.class);
        if (urlSpanArr != null) {
          if ((urlSpanArr.length > 0 ? urlSpanArr : null) != null) {
            for (URLSpan uRLSpan : urlSpanArr) {
              pc.o_2<String> key = qc.q_2.e;
              String url = uRLSpan.getURL();
              v_2 props = visitor.b;
              // The URL is written into the shared props just before each span is made, because
              // the factory reads it from there; every pass overwrites the previous URL.
              key.b(props, url);
              Object span = spanFactory.a(visitor.a, props);
              // Offsets in the copy start at 0, so i is added. For example, a link at 4..9 in text
              // that starts at 10 in the output is placed at 14..19.
              int start = spannableStringBuilder.getSpanStart(uRLSpan) + i;
              int end = i + spannableStringBuilder.getSpanEnd(uRLSpan);
              r_2.d(visitor.c, span, start, end);
            }
          } else {
            return;
          }
        }
      }
    }
  }

  public static final class VersionedLinkifier extends BaseLinkifier {
    public VersionedLinkifier(int i) {
      super(i);
    }

    // Below API 28, links are gathered by pattern, merged with existing spans and overlaps dropped.
    @Override
    public final boolean applyLinks(SpannableStringBuilder spannableStringBuilder,
        int i) {
      int sdkInt = Build.VERSION.SDK_INT;
      if (sdkInt >= 28) {
        return Linkify.addLinks(spannableStringBuilder, i);
      } else {
        // A zero mask asks for no links, so the method returns false without touching the text.
        if (i != 0) {
          URLSpan[] uRLSpans = spannableStringBuilder.getSpans(0,
              spannableStringBuilder.length(), URLSpan.class);
          // Existing URLSpans are removed first, so the spans collected later are only the phone
          // links added here.
          for (int j = uRLSpans.length - 1; j >= 0; j--) {
            spannableStringBuilder.removeSpan(uRLSpans[j]);
          }
          if ((i & 4) != 0) {
            // Phone numbers use the platform matcher, which places spans straight on the text.
            Linkify.addLinks(spannableStringBuilder, 4);
          }
          ArrayList arrayList = new ArrayList();
          String[] strArr;
          if ((i & 1) != 0) {
            strArr = new String[]{"http://", "https://", "rtsp://"};
            m3.b_2.b(arrayList, spannableStringBuilder, d_2.a, strArr, Linkify.sUrlMatchFilter);
          }
          if ((i & 2) != 0) {
            strArr = new String[]{"mailto:"};
            m3.b_2.b(arrayList, spannableStringBuilder, d_2.b, strArr, null);
          }
          // Each address is searched in the text left after the previous match. i holds how far
          // the search has moved, so offsets stay relative to the full text. Example: in "go to
          // Main St now", a match "Main St" at 6 gives c=6 and d=13, and the search goes on in "
          // now" with i=13.
          if ((i & 8) != 0) {
            String str = spannableStringBuilder.toString();
            try {
              i = 0;
              while (true) {
                String result = m3.b_2.a(str);
                if (result == null) {
                  break;
                }
                int indexOf = str.indexOf(result);
                if (indexOf < 0) {
                  break;
                }
                m3.b_2.a_2 spec = new m3.b_2.a_2();
                int end = result.length() + indexOf;
                spec.c = indexOf + i;
                i += end;
                spec.d = i;
                str = str.substring(end);
                try {
                  result = URLEncoder.encode(result, "UTF-8");
                } catch (UnsupportedEncodingException unused) {
                  // An address that cannot be encoded gets no link, but the search position has
                  // already moved past it.
                  continue;
                }
                spec.b = "geo:0,0?q=" + result;
                arrayList.add(spec);
              }
            } catch (UnsupportedOperationException unused2) {
            }
          }
          URLSpan[] urlSpanArr = spannableStringBuilder.getSpans(0,
              spannableStringBuilder.length(), URLSpan.class);
          // Phone spans join the list with their URLSpan attached, so overlap pruning can also
          // remove them from the text.
          for (URLSpan uRLSpan : urlSpanArr) {
            m3.b_2.a_2 spec = new m3.b_2.a_2();
            spec.a = uRLSpan;
            spec.c = spannableStringBuilder.getSpanStart(uRLSpan);
            spec.d = spannableStringBuilder.getSpanEnd(uRLSpan);
            arrayList.add(spec);
          }
          Collections.sort(arrayList, m3.b_2.a);
          i = arrayList.size();
          // Looks only at neighbours where the second starts before the first ends. If the second
          // ends inside the first, the second is dropped. Otherwise the shorter one is dropped,
          // and both stay when their lengths are equal. Example: 0..10 and 5..8 drops 5..8, while
          // 0..4 and 2..9 drops 0..4.
          for (int index = 0; index < i - 1; index++) {
            m3.b_2.a_2 first = (m3.b_2.a_2) arrayList.get(index);
            int nextIndex = index + 1;
            m3.b_2.a_2 second = (m3.b_2.a_2) arrayList.get(nextIndex);
            int removeIndex = -1;
            int firstStart = first.c;
            int secondStart = second.c;
            if (firstStart <= secondStart) {
              int firstEnd = first.d;
              if (firstEnd > secondStart) {
                int secondEnd = second.d;
                if (secondEnd > firstEnd) {
                  int firstLength = firstEnd - firstStart;
                  int secondLength = secondEnd - secondStart;
                  if (firstLength <= secondLength) {
                    if (firstLength < secondLength) {
                      removeIndex = index;
                    }
                  } else {
                    removeIndex = nextIndex;
                  }
                } else {
                  removeIndex = nextIndex;
                }
                if (removeIndex != -1) {
                  URLSpan uRLSpan2 = ((m3.b_2.a_2) arrayList.get(removeIndex)).a;
                  if (uRLSpan2 != null) {
                    spannableStringBuilder.removeSpan(uRLSpan2);
                  }
                  arrayList.remove(removeIndex);
                  // Stepping back makes the loop compare the same position with its new neighbour,
                  // and lowering i keeps the bound in line with the shorter list.
                  index--;
                  i--;
                }
              }
            }
          }
          if (arrayList.size() != 0) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
              m3.b_2.a_2 next = (m3.b_2.a_2) it.next();
              // Only matches without a URLSpan get a new span; 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
              if (next.a == null) {
                spannableStringBuilder.setSpan(new URLSpan(next.b), next.c, next.d,
                    33);
              }
            }
            // Returns true whenever any entry is left, including one that was an existing phone
            // span.
            return true;
          }
        }
        return false;
      }
    }
  }
}
