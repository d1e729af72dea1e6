/*
 * Rejects every column and row update on a JDBC result set, so concrete subclasses offer only
 * reading and cursor movement. Each update method here is final and throws a new
 * SQLFeatureNotSupportedException before it looks at any argument or state. This covers both the
 * column-index and column-label forms and every stream-length overload. The class stays abstract,
 * so a subclass must supply the reading, navigation and other ResultSet methods. Because the
 * rejections are final, no subclass can turn writes back on, and callers get the same failure
 * whichever overload or argument they use.
 */
package app.db;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.RowId;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;

// Base result set whose update operations are all rejected as unsupported.
public abstract class ReadOnlyResultSet implements ResultSet {
  /**
   * The declared exception is narrower than the SQLException in the interface, which Java allows
   * for an override. Code that holds this object only as a ResultSet must still catch
   * SQLException; code typed as this class sees the narrower type. The exception comes from the
   * no-argument constructor, so its message and SQLState are null and its vendor code is zero.
   */
  @Override
  public final void updateArray(int columnIndex, Array x) throws SQLFeatureNotSupportedException {   throw new SQLFeatureNotSupportedException();  }

  /**
   * Label forms behave exactly like the index forms. The label is never looked up, so an unknown
   * or null label gets the same exception rather than a column-not-found error.
   */
  @Override
  public final void updateArray(String columnLabel, Array x) throws SQLFeatureNotSupportedException { throw new SQLFeatureNotSupportedException();  }

  /**
   * Stream arguments are never read, reset or closed here. The caller still owns the stream and
   * must close it after the rejection.
   */
  @Override
  public final void updateAsciiStream(int columnIndex, InputStream x) throws SQLFeatureNotSupportedException {   throw new SQLFeatureNotSupportedException();  }

  /**
   * The int and long length overloads behave the same way. A negative or oversized length is never
   * checked, because the body throws before any argument is inspected.
   */
  @Override
  public final void updateAsciiStream(int columnIndex, InputStream x, int length)  throws SQLFeatureNotSupportedException {   throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLFeatureNotSupportedException {   throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateAsciiStream(String columnLabel, InputStream x)  throws SQLFeatureNotSupportedException {    throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLFeatureNotSupportedException {   throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLFeatureNotSupportedException {   throw new SQLFeatureNotSupportedException();  }

  /**
   * No scale or precision check happens. A BigDecimal of any size, or null, gets the same
   * exception.
   */
  @Override
  public final void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLFeatureNotSupportedException {   throw new SQLFeatureNotSupportedException();  }

  /**
   * Binary streams are treated like ASCII streams: nothing is consumed, so the stream's position
   * is unchanged when the exception reaches the caller.
   */
  @Override
  public final void updateBinaryStream(int columnIndex, InputStream x)  throws SQLFeatureNotSupportedException {   throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateBinaryStream(int columnIndex, InputStream x, int length)  throws SQLFeatureNotSupportedException {    throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLFeatureNotSupportedException {   throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateBinaryStream(String columnLabel, InputStream x)  throws SQLFeatureNotSupportedException {    throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLFeatureNotSupportedException {    throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLFeatureNotSupportedException {   throw new SQLFeatureNotSupportedException();  }

  /**
   * A Blob built from a stream is rejected before any bytes are read. The stream stays open and
   * unread for the caller to close.
   */
  @Override
  public final void updateBlob(int columnIndex, InputStream inputStream) throws SQLFeatureNotSupportedException {   throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateBlob(int columnIndex, InputStream inputStream, long length) throws SQLFeatureNotSupportedException {   throw new SQLFeatureNotSupportedException();  }

  /**
   * A Blob object passed in is neither copied nor freed. Its lifetime stays with whoever created
   * it.
   */
  @Override
  public final void updateBlob(int columnIndex, Blob x) throws SQLFeatureNotSupportedException {   throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateBlob(String columnLabel, InputStream inputStream) throws SQLFeatureNotSupportedException {   throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateBlob(String columnLabel, InputStream inputStream, long length) throws SQLFeatureNotSupportedException {   throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateBlob(String columnLabel, Blob x) throws SQLFeatureNotSupportedException {   throw new SQLFeatureNotSupportedException();  }

  /**
   * Primitive overloads reject every value, including false, zero and extreme values. No
   * conversion to the column type is tried, so no type-mismatch error can appear in place of this
   * one.
   */
  @Override
  public final void updateBoolean(int columnIndex, boolean x) throws SQLFeatureNotSupportedException {   throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateBoolean(String columnLabel, boolean x)  throws SQLFeatureNotSupportedException {   throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateByte(int columnIndex, byte x) throws SQLFeatureNotSupportedException {   throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateByte(String columnLabel, byte x) throws SQLFeatureNotSupportedException {   throw new SQLFeatureNotSupportedException();  }

  /**
   * A byte array is never copied or changed. A null or empty array gets the same exception as a
   * full one.
   */
  @Override
  public final void updateBytes(int columnIndex, byte[] x)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateBytes(String columnLabel, byte[] x)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  /**
   * Reader arguments, like input streams, are left open and unread. Closing them stays the
   * caller's job.
   */
  @Override
  public final void updateCharacterStream(int columnIndex, Reader x)   throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateCharacterStream(int columnIndex, Reader x, int length)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateCharacterStream(String columnLabel, Reader reader)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateCharacterStream(String columnLabel, Reader reader, int length)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateCharacterStream(String columnLabel, Reader reader, long length)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  /**
   * A Clob built from a Reader is rejected before any characters are pulled, whatever length is
   * given.
   */
  @Override
  public final void updateClob(int columnIndex, Reader reader)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateClob(int columnIndex, Reader reader, long length)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateClob(int columnIndex, Clob x)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateClob(String columnLabel, Reader reader)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateClob(String columnLabel, Reader reader, long length)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateClob(String columnLabel, Clob x)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  /**
   * No time-zone or calendar conversion runs, because the date value is never examined.
   */
  @Override
  public final void updateDate(int columnIndex, Date x) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateDate(String columnLabel, Date x) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateDouble(int columnIndex, double x) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateDouble(String columnLabel, double x) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateFloat(int columnIndex, float x) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateFloat(String columnLabel, float x)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateInt(int columnIndex, int x) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateInt(String columnLabel, int x) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateLong(int columnIndex, long x) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateLong(String columnLabel, long x) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  /**
   * National-character streams follow the same rule as plain character streams: the Reader is
   * untouched and the length is not checked.
   */
  @Override
  public final void updateNCharacterStream(int columnIndex, Reader x)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateNCharacterStream(String columnLabel, Reader reader) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateNCharacterStream(String columnLabel, Reader reader, long length)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  /**
   * NClob forms match the Clob forms one for one. Whether the input is a Reader or an NClob
   * object, nothing is read or freed.
   */
  @Override
  public final void updateNClob(int columnIndex, Reader reader) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateNClob(int columnIndex, Reader reader, long length) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateNClob(int columnIndex, NClob nClob) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateNClob(String columnLabel, Reader reader)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateNClob(String columnLabel, Reader reader, long length)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateNClob(String columnLabel, NClob nClob)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  /**
   * National strings are rejected like plain strings. A null nString does not raise a different
   * error.
   */
  @Override
  public final void updateNString(int columnIndex, String nString) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateNString(String columnLabel, String nString) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  /**
   * Even clearing a column is refused, so this type offers no way to set a value to SQL NULL.
   */
  @Override
  public final void updateNull(int columnIndex) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateNull(String columnLabel) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  /**
   * The scaleOrLength argument of the longer overload is ignored just as the object is. Any scale,
   * including a negative one, gets the same exception.
   */
  @Override
  public final void updateObject(int columnIndex, Object x)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateObject(int columnIndex, Object x, int scaleOrLength)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateObject(String columnLabel, Object x)   throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateObject(String columnLabel, Object x, int scaleOrLength)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  /**
   * Ref values are rejected before any reference resolution could happen.
   */
  @Override
  public final void updateRef(int columnIndex, Ref x) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateRef(String columnLabel, Ref x) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  /**
   * In JDBC this call sends pending column changes to the underlying row. Every column update here
   * fails, so no change can ever be pending, and this call fails too at any cursor position,
   * including before the first row or after the last.
   */
  @Override
  public final void updateRow() throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  /**
   * RowId updates are refused whatever the id's type or contents.
   */
  @Override
  public final void updateRowId(int columnIndex, RowId x) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateRowId(String columnLabel, RowId x) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  /**
   * The SQLXML object is neither read nor freed. The caller must still free it.
   */
  @Override
  public final void updateSQLXML(int columnIndex, SQLXML xmlObject)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateSQLXML(String columnLabel, SQLXML xmlObject)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  /**
   * Short values, like the other primitives, are rejected without any range check against the
   * column.
   */
  @Override
  public final void updateShort(int columnIndex, short x) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateShort(String columnLabel, short x) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  /**
   * A null string, an empty string and a long string all get the same exception. The value is
   * never compared with column limits.
   */
  @Override
  public final void updateString(int columnIndex, String x) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateString(String columnLabel, String x) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  /**
   * Time values are not normalised or converted before the rejection.
   */
  @Override
  public final void updateTime(int columnIndex, Time x) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  @Override
  public final void updateTime(String columnLabel, Time x) throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  /**
   * The timestamp's nanosecond part is never read. The whole value is discarded when the exception
   * is thrown.
   */
  @Override
  public final void updateTimestamp(int columnIndex, Timestamp x)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

  /**
   * The label form of the timestamp update closes the set of rejections. As with every method
   * above, it changes no state, so the result set can still be read normally after the exception
   * is caught.
   */
  @Override
  public final void updateTimestamp(String columnLabel, Timestamp x)  throws SQLFeatureNotSupportedException {  throw new SQLFeatureNotSupportedException();  }

}
