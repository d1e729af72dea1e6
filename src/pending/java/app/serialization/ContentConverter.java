/*
 * Two-way conversion contract: deserialize reads a byte channel into a value of the given type,
 * and serialize writes a value for a content type.
 */
package app.serialization;

import io.ktor.utils.io.n_2;

import java.nio.charset.Charset;

import jc.a_2;
import ne.d_2;

public interface ContentConverter {
  Object deserialize(Charset charset, a_2 typeInfo, n_2 content,
      d_2<Object> continuation);

  Object serialize(yb.d_2 contentType, Charset charset, a_2 typeInfo,
      Object value,
      d_2<? super ac.d_2> continuation);
}
