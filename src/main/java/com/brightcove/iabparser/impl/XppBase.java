package com.brightcove.iabparser.impl;

import com.brightcove.iabparser.common.Extension;
import com.brightcove.iabparser.util.Utils;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Base class for the XML Pull Parser.
 */
public abstract class XppBase {
    protected static final String TAG = "XppBase";
    /**
     * @hide
     */
    protected static final long MILLIS_IN_MICROSECONDS = 1_000L;
    /**
     * @hide
     */
    protected static final long SECOND_IN_MICROSECONDS = MILLIS_IN_MICROSECONDS * 1_000L;
    /**
     * @hide
     */
    protected static final long MINUTE_IN_MICROSECONDS = SECOND_IN_MICROSECONDS * 60L;
    /**
     * @hide
     */
    protected static final long HOUR_IN_MICROSECONDS = MINUTE_IN_MICROSECONDS * 60L;

    /**
     * Whether strict, spec enforcing behavior is in effect.
     */
    @SuppressWarnings({"WeakerAccess"})
    public static boolean strict = false;

    /**
     * The value when the reference is undefined.
     */
    private static final long UNSUPPORTED_POSITION = -2L;

    /**
     * The parser event state.
     */
    private boolean hasEventAlready = false;

    /**
     * The union key lists used during parsing.
     */
    private Map<String, Map<String, Boolean>> unionMaps = new HashMap<>();

    private String textBuffer;

    /**
     * The parser
     */
    protected final XmlPullParser xpp;

    /**
     * This list will be used to store attribute name strings which appear in the document
     * but not in a given definition. Those items will be reported.
     */
    protected final List<String> attributeNameList = new ArrayList<>();

    /**
     * This list will be used to store required attribute name strings.
     */
    protected final List<String> requiredAttributeNameList = new ArrayList<>();

    /**
     * Create an XML pull parser.
     * @param xpp the pull parser.
     */
    public XppBase(XmlPullParser xpp) {
        this.xpp = xpp;
    }

    /**
     * Create a pull parser.
     * @param xml the xml text.
     * @return a pull parser at the front of the document.
     * @throws XmlPullParserException
     */
    public static XmlPullParser getParser(String xml) throws XmlPullParserException {
        // Namespace awareness makes getName return local names, which the tag comparisons in this
        // class rely on.
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        // The parser starts before the first event. The first getNextElementEvent call advances
        // it.
        xpp.setInput(new StringReader(xml));
        return xpp;
    }

    /**
     * @hide
     * @param matcher
     * @return
     */
    private long parseFourPartDuration(final Matcher matcher) {
        // Each field is at most two digits, so the sum stays far inside the long range.
        long d = (Long.parseLong(matcher.group(1)) * HOUR_IN_MICROSECONDS)
                + (Long.parseLong(matcher.group(2)) * MINUTE_IN_MICROSECONDS)
                + (Long.parseLong(matcher.group(3)) * SECOND_IN_MICROSECONDS);
        // The fraction digits are read as a decimal fraction, so "5" and "500" both mean half a
        // second. Example: group 4 = "250" gives 0.250 * 1,000,000 = 250,000 microseconds.
        String fraction = "0." + matcher.group(4);
        try {
            // Adding a double to a long with += narrows the result back to long, which drops any
            // sub-microsecond part.
            d += Double.parseDouble(fraction) * 1_000_000d;
        } catch (NumberFormatException nfe) {
            SentryLogcatAdapter.w(TAG, "Error parsing double:" + fraction);
        }
        return d;
    }

    /**
     * @hide
     * @param matcher
     * @return
     */
    private long parseThreePartDuration(final Matcher matcher) {
        long hours = Long.parseLong(matcher.group(1));
        long minutes = Long.parseLong(matcher.group(2));
        long seconds = Long.parseLong(matcher.group(3));
        long durationMicroseconds = (hours * HOUR_IN_MICROSECONDS)
                + (minutes * MINUTE_IN_MICROSECONDS)
                + (seconds * SECOND_IN_MICROSECONDS);
        return durationMicroseconds;
    }

    /**
     * @hide
     * @param attrName
     * @param fieldName
     * @param fieldValue
     * @throws XmlPullParserException
     */
    private void processFieldValue(String attrName, String fieldName, Object fieldValue)
            throws XmlPullParserException {
        try {
            Class<?> clazz = this.getClass();
            Field field = clazz.getDeclaredField(fieldName);
            // Field.get on a primitive field returns a boxed value that is never null, so this
            // binding only works for reference-typed fields declared on the runtime class itself.
            // Inherited fields are not found by getDeclaredField.
            Object existingVal = field.get(this);
            // Be sure not to overwrite an existing value.
            if (existingVal != null) {
                String msg = "The attribute or element \"%s\" is already set. Current value: %s. This value: %s.";
                // This call throws, and its XmlPullParserException is caught below and rethrown
                // with the generic "cannot be accessed" message, which wraps the duplicate error
                // as its cause.
                throwException(String.format(msg, attrName, existingVal, fieldValue), null);
            } else if (fieldValue != null) {
                field.set(this, fieldValue);
            }
        } catch (Exception e) {
            String msg = "The field binding the attribute or element \"%s\" cannot be accessed or set.";
            throwException(String.format(msg, attrName), e);
        }
    }

    /**
     * Scan the map of attributes provided and insure that all that are required
     * have been satisfied. Throw an exception if any are missing.
     * @throws XmlPullParserException if required attributes are missing.
     * @param items a map of String:String attribute values keyed by attribute name.
     */
    public void checkRequiredAttributes(Map<String, String> items) throws XmlPullParserException {
        StringBuilder sb = new StringBuilder();
        ArrayList<String> missingKeys = new ArrayList<>();
        // Only keys whose value is null count as missing. An empty string counts as present.
        for (String key : items.keySet()) {
            String val = items.get(key);
            if (val == null) {
                missingKeys.add(key);
            }
        }
        for (String key : missingKeys) {
            if (sb.length() == 0) {
                sb.append(key);
            } else {
                sb.append(", ");
                sb.append(key);
            }
        }
        if (sb.length() > 0) {
            throwException(String.format("Missing attributes: %s.", sb.toString()), null);
        }
    }

    /**
     * Determine if the event received is the end of the element named in
     * the argument. This basically just ensures that the closing element
     * name is equivalent to the opening name.
     * @param event the event to verify as coming from a closing tag.
     * @param elementName the name of the element to close.
     * @throws XmlPullParserException if the event does not have that name or is
     * not in fact a matching end tag.
     */
    public void finish(int event, String elementName) throws XmlPullParserException {
        if (event != XmlPullParser.END_TAG) {
            String msg = "Invalid <%s> element: did not end properly.";
            throwException(String.format(msg, elementName), null);
        } else {
            // It should have ended with the named tag
            String tagName = xpp.getName();
            // getName on an END_TAG gives the local name because the parser is namespace-aware, so
            // prefixes are not compared.
            if (!tagName.equals(elementName)) {
                String msg = "Invalid <%s> element: did not end properly. Ends the \"%s\" element.";
                throwException(String.format(msg, elementName, tagName), null);
            }
        }
    }

    /**
     * Verify that the current element termination (end tag) follows the current event.
     * @throws XmlPullParserException
     */
    public void finish(String elementName) throws XmlPullParserException {
        // This consumes the next non-whitespace event, so the caller must already be positioned
        // just before the closing tag.
        int event = getNextElementEvent();
        finish(event, elementName);
    }

    /**
     * Used to dispatch to a sub-element and parse it into a new object of the given class.
     * @param elementName the element to parse.
     * @param classForReturn the class containing that element.
     * @return the new object containing the element data.
     * @throws XmlPullParserException
     */
    public <T extends XppBase> T getElement(String elementName
            , Class<T> classForReturn) throws XmlPullParserException {
        return getElement(elementName, classForReturn, null);
    }
    /**
     * Used to dispatch to a sub-element and parse it into a new object of the given class.
     * Be aware that if a pre-existing value is passed in, this method will throw an exception
     * unless that value is an extension. Do not use this method if an existing value
     * might already be in place, i.e., lists will not use this method.
     * @param elementName the element to parse.
     * @param classForReturn the class containing that element.
     * @param fieldValue an existing field value (not acceptable except for extensions).
     * @return the new object containing the element data.
     * @throws XmlPullParserException
     */
    public <T extends XppBase> T getElement(String elementName
            , Class<T> classForReturn, Object fieldValue) throws XmlPullParserException {
        T retVal = null;
        // only extension lists can accept new elements once an existing value is set.
        if ((fieldValue != null)
                && !(fieldValue instanceof Extension)) {
            String msg = "The element <%s> already has a value.";
            throwException(String.format(msg, elementName), null);
        }
        try {
            Constructor<T> constructor;
            // Every element class needs a public constructor taking only an XmlPullParser.
            // Otherwise the reflection error is rethrown here.
            constructor = classForReturn.getConstructor(XmlPullParser.class);
            retVal = constructor.newInstance(xpp);
        } catch (Exception e) {
            String msg = "Failed to get element <%s> due to a reflection error while creating the element object.";
            throwException(String.format(msg, elementName), e);
        }
        // retVal is non-null at this point, because any construction failure has already thrown.
        // The child shares this parser and advances it through its own element.
        retVal.parse();
        return retVal;
    }

    /**
     * Used to dispatch to a sub-element and return the text data as a string.
     * Use this in preference to passing in a string field for reflection. This method
     * will PREVENT any setting of a field in case it has already been set.
     * @param elementName the element to parse.
     * @return the String of text data.
     * @throws XmlPullParserException
     */
    public String getElement(String elementName
            , Object fieldValue) throws XmlPullParserException {
        int event = -1;
        String retVal = null;

        // In cases where a previous value exists for this non-binding value, then
        // throw an exception.
        if (fieldValue != null) {
            // This throws, so the code below it runs only when fieldValue is null.
            throwException(String.format("Only a single <%s> element is allowed.", elementName));
        } else {
            event = getNextTextEvent();
            retVal = getXppText();
        }

        // getNextTextEvent stops at the first token that is not text, so a child element nested
        // inside a text element fails this check.
        finish(event, elementName);
        return retVal;
    }

    /**
     * Expect to be overridden by derived classes that wish to return the element name for performing
     * checks on the sub-element's that are parsed.
     * @return
     */
    public String getElementName() {
        // This is intended to be overridden by derived classes
        return null;
    }

    public <T extends XppBase> T getElementUnion(String unionName,
                                                 String elementName,
                                                 Class<T> classForReturn) throws XmlPullParserException {
        // First validate the selection.
        validateChoices(unionName, elementName);
        // Then get the element.
        return getElement(elementName, classForReturn, null);
    }

    /**
     * Manage the parser's current state so that children can work with their own tags.
     * @return parser event.
     * @throws XmlPullParserException
     */
    public int getNextElementEvent() throws XmlPullParserException {
        int retVal = -1;
        // Another method may have already read an event and not consumed it, such as the
        // non-matching tag left by processInlineElementList. That event is handed back once
        // instead of advancing the parser.
        if (hasEventAlready) {
            retVal = xpp.getEventType();
            hasEventAlready = false;
        } else {
            try {
                while (true) {
                    retVal = xpp.next();
                    // If the event is TEXT then it shouldn't be any text other than whitespace.
                    // Otherwise, capture that event for higher level processing.
                    if (retVal == XmlPullParser.TEXT) {
                        // Non-whitespace text between elements is an error even in non-strict
                        // mode.
                        if (!xpp.isWhitespace()) {
                            throwException(String.format("Unexpected TEXT event encountered: %s"
                                    , xpp.getPositionDescription()));
                        }
                    } else {
                        break; // Not text: break.
                    }
                }
            } catch (IOException io) {
                throwException("Encountered an IO error when trying to obtain the next parsing event.", io);
            } catch (Exception e1) {
                throwException("Encountered an unexpected exception trying to obtain the next parsing event.", e1);
            }
        }
        return retVal;
    }

    /**
     * For extracting text from an element, this will collect the TEXT, CDSECT and
     * ENTITY_REF tokens that follow. The collected text is available from getXppText().
     * @return the event which ended the text.
     * @throws XmlPullParserException
     */
    public int getNextTextEvent() throws XmlPullParserException {
        int retVal = -1;
        StringBuilder sb = new StringBuilder();
        String text = null;
        try {
            // always go to the next token
            retVal = xpp.nextToken();
            while ((retVal == XmlPullParser.TEXT) || (retVal == XmlPullParser.CDSECT)
                    || (retVal == XmlPullParser.ENTITY_REF)) {
                if ((retVal == XmlPullParser.TEXT) || (retVal == XmlPullParser.CDSECT)) {
                    sb.append(xpp.getText());
                } else { // ENTITY_REF
                    // Use the entity's replacement text, or its name when there is none.
                    String name = xpp.getName();
                    text = xpp.getText();
                    if ((text == null) || text.isEmpty()) {
                        sb.append(name);
                    } else {
                        sb.append(text);
                    }
                }
                retVal = xpp.nextToken();
            }
        } catch (IOException io) {
            throwException("Encountered an IO error when trying to obtain the next parsing event.", io);
        } catch (Exception e1) {
            throwException("Encountered an unexpected exception trying to obtain the next parsing event.", e1);
        } finally {
            // Trim only leading & trailing spaces.
            text = sb.toString().trim();
            textBuffer = text;
        }
        return retVal;
    }

    /**
     * This method should be used in the case where it's an element which
     * presents the text data. Use getElement when this is the content of
     * a text only child element.
     * @return the text.
     */
    public String getXppText() {
        return textBuffer;
    }

    /**
     * If strict mode is in effect then record the reason for spec violation. This method
     * does nothing when strict mode is off.
     * @param cause
     */
    public void logSpecViolation(String cause) {
        if (strict) {
            // Only the strict flag controls this. Violations are silent when it is off.
            SentryLogcatAdapter.w(TAG
                    , String.format("A VAST (3.0, IAB document: vast3_draft.xsd) spec violation occurred: %s for %s"
                            , cause
                            , xpp.getPositionDescription()));
        }
    }

    /**
     * @throws XmlPullParserException if the parse fails for a generic reason.
     */
    public void parse() throws XmlPullParserException {
        throwException("Unsupported.", null);
    }

    /**
     * When processing list elements that are not counted (eent sequences), then only
     * expect uncounted lists or extension elements.
     * @param elementName the list's element name.
     * @param classForReturn the list's type.
     * @param list the list to accumulate.
     * @throws XmlPullParserException se.
     */
    public <T extends XppBase> void processInlineElementList(String elementName,
                                                             Class<T> classForReturn,
                                                             List<T> list) throws XmlPullParserException {
        int event = xpp.getEventType();
        // The loop stops at the first event that is not a start tag with this name. That event is
        // already consumed, so the flag below makes the next getNextElementEvent return it again.
        while (event == XmlPullParser.START_TAG && xpp.getName().equals(elementName)) {
            list.add(getElement(elementName, classForReturn));
            event = getNextElementEvent();
        }
        hasEventAlready = true;
    }

    /**
     * Unknown attributes are always logged, and they throw only in strict mode.
     */
    public void processUnexpectedAttribute(String attrName) throws XmlPullParserException {
        String msg = String.format("Unexpected attribute name encountered: %s.", attrName);
        SentryLogcatAdapter.w(TAG, msg);
        if (strict) {
            throwException(msg);
        }
    }

    /**
     * Generically handle an unexpected element by recording the violation in the
     * log and running through the data until it reaches its termination.
     * @param elementName
     * @throws XmlPullParserException
     */
    public void processUnexpectedElement(String elementName) throws XmlPullParserException {
        String msg = String.format("Unexpected element encountered: %s.", elementName);
        SentryLogcatAdapter.w(TAG, msg);
        // In strict mode this throws before skipping, so the parser is left inside the unexpected
        // element.
        if (strict) {
            throwException(msg);
        }
        // In case this is a derived class that does want to process the data and
        // expects to receive the next element-based event, swallow the entire
        // unexpected tag and then pretend it never happened.
        int event = -1;
        // The loop ends on the first end tag with this name. A nested element of the same name
        // therefore ends it early.
        while (!((event == XmlPullParser.END_TAG)
                && elementName.equals(xpp.getName()))
                && (event != XmlPullParser.END_DOCUMENT)) {
            int line = xpp.getLineNumber();
            int column = xpp.getColumnNumber();
            try {
                // Errors are only logged and the loop keeps going while the parser advances. The
                // loop also stops at the end of the document.
                event = getNextElementEvent();
            } catch (XmlPullParserException xppe) {
                if ((line == xpp.getLineNumber()) && (column == xpp.getColumnNumber())) {
                    throw xppe;
                }
                // Continue processing until the termination element is received.
                SentryLogcatAdapter.w(TAG, "Error while processing Unexpected element.", xppe);
            }
        }
    }

    /**
     * For any element which uses a wrapper (usually of CPTYPE_WRAPPED_LIST) then use this
     * method to process data to populate the list. The essence of this is that the wrapper
     * is processed here and not by the list itself. This is sort of a side effect of the
     * wrapper definition not being managed by the list itself.
     * @param classForReturn the list base type.
     * @param list the list to populate.
     * @throws XmlPullParserException se.
     */
    public <T extends XppBase> void processWrappedElementList(String wrapperElementName
            , String elementName
            , Class<T> classForReturn
            , List<T> list) throws XmlPullParserException {

        // At this point the wrapper should be processed so that the start of the list
        // is available. If it's not there, then just return.
        int event = getNextElementEvent();
        // If the tag is the list as expected, then continue, otherwise, creating an
        // empty list (above).
        if ((event == XmlPullParser.START_TAG)
                && xpp.getName().equals(elementName)) {
            processInlineElementList(elementName, classForReturn, list);
            // After the last item, the pending event must be the wrapper's end tag.
            finish(wrapperElementName);
        } else if ((event == XmlPullParser.START_TAG)
                && (!xpp.getName().equals(elementName))) {
            // an unexpected element inside the wrapper is an exception.
            String msg = "Expected <%s> elements.";
            throwException(String.format(msg, elementName));
        }
    }

    /**
     * Clients will create unions which they wish to validate. Doing that starts here.
     * @param unionName
     * @param elementNames
     */
    public void registerUnionElements(String unionName, String... elementNames) {
        // Registering again adds names to the union and resets them to unchosen, which clears any
        // earlier choice.
        Map<String, Boolean> map = unionMaps.get(unionName);
        if (map == null) {
            map = new HashMap<>();
            unionMaps.put(unionName, map);
        }
        for (String elementName : elementNames) {
            map.put(elementName, false);
        }
    }

    /**
     * Throw an XmlPullParserException with a specific message.
     * @param message a message to describe the exception cause.
     * @throws XmlPullParserException
     */
    public void throwException(String message) throws XmlPullParserException {
        throwException(message, null);
    }

    /**
     * Throw an XmlPullParserException with a specific message and a
     * chained exception from another type.
     * @param message
     * @param cause
     * @throws XmlPullParserException
     */
    public void throwException(String message, Exception cause) throws XmlPullParserException {
        int event = xpp.getEventType();
        // TYPES is indexed by the current event type, so the event type must be a valid index into
        // it.
        String msg = String.format("%s%s%s.", message, "  Event is: ", XmlPullParser.TYPES[event]);
        // Passing the parser lets the exception carry the parser's line and column.
        throw new XmlPullParserException(msg, xpp, cause);
    }

    /**
     * @param attributeName
     * @throws XmlPullParserException
     */
    public void throwRequiredAttributeException(String attributeName) throws XmlPullParserException {
        String msg = "Missing attribute: <%s>.";
        throwException(String.format(msg, attributeName));
    }

    /**
     * Indicate that a required element is missing.
     * @param requiredElementName
     * @throws XmlPullParserException
     */
    public void throwRequiredElementException(String requiredElementName) throws XmlPullParserException {
        String msg = "Missing element: <%s>.";
        throwException(String.format(msg, requiredElementName));
    }

    /**
     * Validate an element choice by first ensuring that the element is part of a registered union
     * and, second, by ensuring that no other elements of the same union have been selected.
     * <p>
     *     Unions are either required or optional. So is the the case that a required union
     *     is missing, that will be discovered elsewhere.
     * </p>
     * @param unionName the parse tree's union name.
     * @param elementName the union child's name.
     * @throws XmlPullParserException when the union does not already exist or if any of its choices
     * have been previously made.
     */
    public void validateChoices(String unionName, String elementName) throws XmlPullParserException {
        Map<String, Boolean> map = unionMaps.get(unionName);
        if (map == null) {
            String msg = "Element <%s> is not part of a registered union.";
            throwException(String.format(msg, elementName));
        } else {
            Iterator<String> itor = map.keySet().iterator();
            while (itor.hasNext()) {
                String key = itor.next();
                Boolean hasBeenSet = map.get(key);
                // If any member is already chosen, this throws. That includes the same element
                // chosen twice. Unboxing here would fail if a key were mapped to null, but only
                // true and false are ever stored.
                if (hasBeenSet) {
                    String msg = "A choice has already been made for: <%s> while attempting to choose <%s>.";
                    throwException(String.format(msg, key, elementName));
                }
            }
            // An elementName that was never registered is still accepted, and it is added to the
            // union as chosen.
            map.put(elementName, true);
        }
    }

    /**
     * When the spec calls for a duration and that should be returned as an integer value,
     * this method validates the content and returns the number of milliseconds the string
     * represents. Implementors should limit the use of this method to those cases of
     * attributes, or fields, etc. intended to have integer results.
     * @throws XmlPullParserException if a required value is missing or if the data
     * is found to have the wrong format.
     * @param elementName the element name.
     * @param itemName the item that contains the time.
     * @param value the text for that time.
     * @return the time which the text represents as an integer number of milliseconds.
     */
    public int validateDuration(String elementName, String itemName, String value) throws XmlPullParserException {
        int retVal;
        long duration = validateDurationUs(elementName, itemName, value);
        // convert to milliseconds
        retVal = (int) (duration / MILLIS_IN_MICROSECONDS);
        return retVal;
    }

    /**
     * When the spec calls for a duration and that should be returned as an integer value,
     * this method validates the content and returns the number of microseconds the string
     * represents. Implementors should limit the use of this method to those cases of
     * attributes, or fields, etc. intended to have integer results.
     * @throws XmlPullParserException if a required value is missing or if the data
     * is found to have the wrong format.
     * @param elementName the element name.
     * @param itemName the item that contains the time.
     * @param value the text for that time.
     * @return the time which the text represents as an integer number of microseconds.
     */
    public long validateDurationUs(String elementName, String itemName, String value) throws XmlPullParserException {
        // -1 is the "nothing matched" sentinel checked below, so a matched percentage of exactly
        // -1 cannot occur, but any pattern that yields -1 would be reported as unreadable.
        long durationUs = -1L;
        // This pattern matches three-part duration.
        Pattern pattern = Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2})");
        Matcher matcher = pattern.matcher(value);
        if (matcher.matches()) {
            // Three-part fully-compliant duration:
            durationUs = parseThreePartDuration(matcher);
        } else {
            // Reset and try the next.
            // This is for fractional seconds
            pattern = Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2}).(\\d{3})");
            matcher = pattern.matcher(value);
            if (matcher.matches()) {
                durationUs = parseFourPartDuration(matcher);
            } else {
                // Next, try any decimal string after the period (.)
                pattern = Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2}).(\\d+)");
                matcher = pattern.matcher(value);
                if (matcher.matches()) {
                    durationUs = parseFourPartDuration(matcher);
                    String msg = "Invalid but accepted duration format found for <%s>, item: '%s' with value: %s.";
                    logSpecViolation(String.format(msg, elementName, itemName, value));
                } else {
                    // Finally, accept a three-part duration at the start of the text
                    pattern = Pattern.compile("(\\d{2}):(\\d{2}):(\\d{2})");
                    matcher = pattern.matcher(value);
                    if (matcher.lookingAt()) {
                        durationUs = parseThreePartDuration(matcher);
                        String msg = "Invalid but accepted duration format found for <%s>, item: '%s' with value: %s.";
                        logSpecViolation(String.format(msg, elementName, itemName, value));
                    } else {
                        // A percentage returns the bare number, not microseconds: "25%" returns
                        // 25. Callers must tell the two apart from the input text.
                        pattern = Pattern.compile("(\\d{1,2})%");
                        // Check for a percentage value.
                        matcher = pattern.matcher(value);
                        if (matcher.matches()) {
                            durationUs = Long.parseLong(matcher.group(1));
                        }
                    }
                }
            }
        }
        // In non-strict mode the -1 is returned to the caller after only a warning.
        if (durationUs == -1) {
            // Something wasn't parsed right
            String msg = "Invalid (unreadable format) duration found for <%s>, item: '%s' with value: %s.";
            SentryLogcatAdapter.w(TAG, String.format(msg, elementName, itemName, value));
            if (strict) {
                throwException(String.format(msg, elementName, itemName, value));
            }
        }
        return durationUs;
    }

    /**
     * Validate the integer value provided and throw an exception if the data is incorrect.
     * The constraints are the following: if the element is required then the value must exist
     * and be a valid integer; otherwise, the value may be null but if it's present it must
     * be a valid integer. In the former case a required field is missing and in the latter
     * case a field is present but holds a value which is not an integer.
     * @param elementName the element that contains the item.
     * @param itemName the item name tested. Can be either an element or attribute.
     * @param value the value received.
     * @param isRequired if the element is required or not.
     * @return the validated integer
     * @throws XmlPullParserException when the data fails to parse or is not present and the
     * element is required.
     */
    public int validateInt(String elementName
            , String itemName
            , String value
            , boolean isRequired) throws XmlPullParserException {
        return validateInt(elementName, itemName, value, isRequired, -1);
    }

    /**
     * Validate the integer value provided and throw an exception if the data is incorrect.
     * The constraints are the following: if the element is required then the value must exist
     * and be a valid integer; otherwise, the value may be null but if it's present it must
     * be a valid integer. In the former case a required field is missing and in the latter
     * case a field is present but holds a value which is not an integer.
     * @param elementName
     * @param itemName
     * @param input
     * @param isRequired
     * @param defaultValue
     * @return
     * @throws XmlPullParserException
     */
    public int validateInt(String elementName
                , String itemName
                , String input
                , boolean isRequired, int defaultValue)
                throws XmlPullParserException {
        // A null or unparsable input only reaches the catch block. An optional null returns
        // defaultValue, and an optional value that is not a number returns -1.
        int retVal = defaultValue;
        try {
            retVal = Integer.parseInt(input);
        } catch (Exception e) {
            if (isRequired) {
                String msg = "The %s item '%s' in element <%s> is not a valid integer: %s.";
                throwException(String.format(msg
                        , "required", itemName, elementName, input));
                // This line is never reached, because throwException always throws.
                retVal = -1;
            } else if (input == null) {
                // assign default value here
                retVal = defaultValue;
            } else {
                retVal = -1;
                String msg = "The %s item '%s' in element <%s> is not a valid integer: %s.";
                logSpecViolation(String.format(msg
                        , "optional", itemName, elementName, input));
            }
        }
        return retVal;
    }

    /**
     * For a reference type, verify that what is provided matches the format #nnn.
     * @param ref a reference
     * @return the number following the '#', or -2 when the reference format is not supported.
     */
    public long validatePosition(String ref) {
        long retVal = UNSUPPORTED_POSITION;

        // Only a leading "#" followed by at least one character is parsed. Example: "#12" gives
        // 12, while "#", "12" and "#x" give -2. Inputs such as "#-5" parse to negative numbers.
        if ((ref != null)
                && (ref.length() > 1)
                && ref.startsWith("#")) {
            String digits = ref.substring(1);
            try {
                retVal = Long.parseLong(digits);
            } catch (NumberFormatException nfe) {
                // Not a number: the reference stays unsupported.
            }
        }
        return retVal;
    }

    /**
     * Check for an unsupported adjacentAdType.
     * @param element a compatible Enum type.
     */
    public void validateType(String elementName, Enum element) {
        // This compares the constant's name, so any enum with a constant named UNSUPPORTED works
        // here.
        if (element.name().equals("UNSUPPORTED")) {
            String msg = "Element <%s> contains an invalid element union.";
            logSpecViolation(String.format(msg, elementName));
        }
    }

    /**
     * Check for an unsupported adjacentAdType.
     * @param element a compatible Enum type.
     */
    public void validateType(String elementName, Enum element, String type) {
        if (element.name().equals("UNSUPPORTED")) {
            String msg = "Element <%s> contains an invalid type literal: %s.";
            logSpecViolation(String.format(msg, elementName, type));
        }
    }

    /**
     * Validate the URI or complain when data is wrong. Return the URI
     * object representing valid text.
     * @param elementName
     * @param uriText
     * @return
     */
    public URI validateUri(String elementName, String uriText) {
        URI retVal = null;
        try {
            // The URI constructor throws NullPointerException on null text. The catch turns that
            // into a logged violation and a null return.
            retVal = new URI(uriText);
        } catch (Exception e) {
            String msg = "Element <%s> contains invalid URI text: %s. The error is: %s";
            logSpecViolation(String.format(msg, elementName, uriText, e.getMessage()));
        }
        return retVal;
    }

    /**
     * Test the field value to see if it's null, and if so, either return the default
     * or return the field value when not also null.
     * @param fieldValue the value to test.
     * @param defaultValue the replacement value.
     * @return the field value or the default when the fieldValue is null.
     * @throws NullPointerException when default value is also NULL.
     */
    public <T> T verifyNotNullOrDefault(T fieldValue, T defaultValue) {
        // This throws even when fieldValue is non-null, so callers must always supply a default.
        Utils.requireNonNull(defaultValue);
        return fieldValue == null ? defaultValue : fieldValue;
    }

}
