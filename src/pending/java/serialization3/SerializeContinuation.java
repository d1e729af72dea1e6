/*
 * Keeps the state of a suspended serialize call in JsonSerializationExtensionsKt. The saved fields
 * hold its working values across suspensions, and label records where the call should resume.
 */
package serialization3;

import io.ktor.utils.io.p;

import java.nio.charset.Charset;

import pe.BaseContinuation;
import pe.DebugMetadata;
import ne.Continuation2;

@DebugMetadata(c = "io.ktor.serialization.kotlinx.json.KotlinxSerializationJsonExtensions", f = "KotlinxSerializationJsonExtensions.kt", l = {80, 121, 89}, m = "serialize")
public final class SerializeContinuation<T> extends BaseContinuation {
    public Object savedValue;
    public p savedChannel;
    public ai.c_2 savedTypeInfo;
    public JsonSerializer savedSerializer;
    public Charset savedCharset;
    public Object result;
    public int label;
    public Object savedTarget;
    public final JsonSerializationExtensionsKt owner;

    public SerializeContinuation(JsonSerializationExtensionsKt owner, Continuation2<? super SerializeContinuation> continuation) {
        super((Continuation2) continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters serialize with null arguments and this object
        // as its continuation.
        this.label |= Integer.MIN_VALUE;
        return JsonSerializationExtensionsKt.serialize(this.owner, null, null, null, null, this);
    }
}
