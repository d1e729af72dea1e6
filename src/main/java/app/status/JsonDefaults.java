package app.status;

import app.logging.ErrorLogger;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonDefaults {

  @Override
  public String toString(){
    try{
      // Never true; it only makes the catch clause for JSONException compile.
      if (false) {
        throw (JSONException) null;
      }
      new JSONObject();
    } catch(JSONException e){
      ErrorLogger.log(e);
      return new JSONObject().toString();
    }
    // Always returns an empty JSON object.
    return new JSONObject().toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof JsonDefaults)) return false;
    // Comparing null with null is always true, so any two instances are equal.
    if (!Arrays.equals((Object[]) null, (Object[]) null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // All instances are equal, so all share one hash code.
    return Arrays.hashCode((Object[]) null);
  }
}
