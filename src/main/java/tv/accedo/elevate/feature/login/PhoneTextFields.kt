/*
 * Builds the phone-number login input: a fixed-width country-code selector next to a numeric text
 * field, plus a full-screen dialog for choosing a country. PhoneNumberWithCountryCodeField holds
 * the UI state (dialog visibility, focus, selected index and measured row height) and passes it
 * down to CountryCodeDialog, which is composed only while visible and reports choices back through
 * callbacks. The caller owns the typed text through textValue and onTextChange, and receives the
 * chosen code through onSelectedCode. The selector row is forced left to right, while the dialog's
 * search field and the error text use the caller's layout direction.
 */
package tv.accedo.elevate.feature.login

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import country.CountryData
import kotlinx.coroutines.launch
import app.localization.getLocalizedString
import app.login.phone.PhoneNumberState
import theme.DialogBackground
import theme.FieldBackground
import theme.FieldBorder
import theme.LocalAppColors
import theme.errorBackground
import tv.accedo.elevate.feature.login.ui.phoneNumber.Spacing as ScreenHorizontalPadding
import tv.app1001.android.R

// TODO::Revisit
@Composable
fun CountryCodeDialog(
    visible: Boolean,
    offset: Dp,
    localLayoutDirection: LayoutDirection,
    countriesList: List<CountryData>,
    onSelectedCode: (name: String, position: Int) -> Unit,
    toggleDialog: (value: Boolean) -> Unit,
) {
    // Returning before Dialog removes the whole dialog from composition while it is hidden. Its
    // remembered search text and item list are therefore dropped, so each opening starts with an
    // empty query and the full countriesList.
    if (!visible) return

    // usePlatformDefaultWidth = false lets the content fill the window. Dismissing through back or
    // an outside tap only reports false through toggleDialog, and the caller decides whether to
    // hide it.
    Dialog(
        onDismissRequest = { toggleDialog(false) },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        // The top padding equals the offset measured by the caller, so the list starts that far
        // below the top of the window. The horizontal padding uses the screen's shared spacing
        // value.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = offset)
                .padding(horizontal = ScreenHorizontalPadding)
                .background(DialogBackground),
            contentAlignment = Alignment.TopCenter,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.TopCenter),
            ) {
                // Both states are created inside the dialog content, so they live only as long as
                // one opening. itemsState is seeded from countriesList when the content is first
                // composed.
                val searchText = remember { mutableStateOf("") }
                val itemsState = remember { mutableStateOf(countriesList) }

                // Only the search field follows the caller's layout direction
                CompositionLocalProvider(LocalLayoutDirection provides localLayoutDirection) {
                    // The search field and the list below both receive the same itemsState object.
                    // Whatever the field writes there is what the LazyColumn renders, while
                    // countriesList stays available as the unfiltered source.
                    CountrySearchField(
                        searchText,
                        itemsState,
                        filteredCountries = countriesList,
                    )
                }

                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    // CountryListBuilder returns a function that is invoked right away with the
                    // LazyListScope receiver. The list items are therefore added inside this
                    // LazyColumn, with the selection and dismiss callbacks passed through.
                    CountryListBuilder(
                        itemsState,
                        onSelectedCode,
                        toggleDialog,
                        localLayoutDirection,
                    )(this)
                }
            }
        }
    }
}

/**
 * The selector opens CountryCodeDialog, and picking a country stores its position in
 * selectedCountryIndex and forwards its code. The opt-in covers the use of
 * LocalSoftwareKeyboardController.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PhoneNumberWithCountryCodeField(
    textValue: TextFieldValue,
    onTextChange: (TextFieldValue) -> Unit,
    onSelectedCode: (name: String) -> Unit,
    loginState: PhoneNumberState,
    isPhoneNumberError: Boolean,
) {
    val countries = loginState.countryData
    val countryCode = loginState.countryCodeValue

    val countryCodeHint = getLocalizedString(R.string.phoneNumber)

    // These flags drive the dialog's visibility, and openDropDown actually tracks whether the
    // number field has keyboard focus.
    var showCountryDialog = remember { mutableStateOf(false) }
    val selectedCountryIndex = remember { mutableStateOf(0) }
    var openDropDown = remember { mutableStateOf(false) }
    // The 200.dp value is only used until the row below reports its real height on first layout.
    val dialogOffset = remember {
        mutableStateOf(200.dp)
    }
    val coroutineScope = rememberCoroutineScope()
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    // Runs once per entry into composition and reports the code of the country at index 0 as the
    // initial selection. It needs a non-empty countryData, because an empty list makes the index
    // lookup throw.
    LaunchedEffect(Unit) {
        onSelectedCode(countries[selectedCountryIndex.value].code)
    }

    val density = LocalDensity.current
    // The direction is read here, before the Ltr override below. This lets the dialog's search
    // field and the error text keep the caller's direction.
    val layoutDirection = LocalLayoutDirection.current

    Column {
        CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
            Spacer(modifier = Modifier.height(8.dp))
        }

        // Country code selector and phone number input are always laid out left to right
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            Column {
                Spacer(modifier = Modifier.height(16.dp))
                // Each layout pass converts the row's pixel height to dp and stores it as the
                // dialog's top offset. For example, 168 px at density 3.0 gives 56.dp.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Transparent)
                        .onGloballyPositioned { coordinates ->
                            dialogOffset.value = with(density) { coordinates.size.height.toDp() }
                        },
                ) {
                    Row(
                        modifier = Modifier
                            .width(88.dp)
                            .height(56.dp)
                            .background(FieldBackground, RoundedCornerShape(16.dp))
                            .border(1.dp, FieldBorder, RoundedCornerShape(16.dp))
                            .clickable {
                                // The flag is set before the keyboard is hidden. The dialog then
                                // appears even when no keyboard controller is available.
                                coroutineScope.launch {
                                    showCountryDialog.value = true
                                    softwareKeyboardController?.hide()
                                }
                            },
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = if (countryCode.isEmpty()) "" else countryCode,
                            modifier = Modifier.wrapContentSize(),
                            style = TextStyle(fontSize = 18.sp),
                        )
                        Icon(
                            painter = painterResource(id = R.drawable.arrow_down),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = FieldBorder,
                        )
                    }

                    Spacer(modifier = Modifier.width(8.dp))

                    // When the field is focused, the border becomes 2.dp wide and uses the theme's
                    // focused colour.
                    val borderWidth = if (openDropDown.value) 2.dp else 1.dp
                    var borderColor = FieldBorder
                    if (openDropDown.value) {
                        borderColor = LocalAppColors.current.focusedBorder
                    }
                    // An auth error keeps the default field background
                    var containerColor = FieldBackground
                    // The container colour is chosen in this order. An auth error keeps
                    // FieldBackground. Otherwise a validation error tints it through
                    // errorBackground, and otherwise focus sets Color.Unspecified. For example,
                    // with no auth error, no number error and focus, the colour is Unspecified.
                    if (loginState.authError == null) {
                        if (isPhoneNumberError) {
                            containerColor = errorBackground(containerColor)
                        } else if (openDropDown.value) {
                            containerColor = Color.Unspecified
                        }
                    }
                    // The indicator colours below are transparent, so only the rounded border and
                    // the background show the field's state.
                    TextField(
                        value = textValue,
                        onValueChange = onTextChange,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(TextFieldDefaults.MinHeight)
                            .border(borderWidth, borderColor, RoundedCornerShape(16.dp))
                            .background(FieldBackground, RoundedCornerShape(16.dp))
                            .onFocusChanged { openDropDown.value = it.isFocused },
                        textStyle = TextStyle(
                            fontSize = 18.sp,
                            textAlign = TextAlign.Justify,
                            textDirection = TextDirection.Content,
                            lineHeight = 28.sp,
                        ),
                        placeholder = { Text(text = countryCodeHint) },
                        trailingIcon = {
                            if (textValue.text.isNotEmpty()) {
                                // The clear button is shown only when text is present. It resets
                                // the text through the caller's callback instead of local state,
                                // so the caller's value stays the single source.
                                IconButton(onClick = { onTextChange(TextFieldValue("")) }) {
                                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                                }
                            }
                        },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        maxLines = 1,
                        shape = RoundedCornerShape(16.dp),
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = containerColor,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                        ),
                    )
                }

                // The dialog is placed here, so it gets the measured offset and the caller's
                // original layout direction. Selecting a country records its position and forwards
                // the code.
                CountryCodeDialog(
                    visible = showCountryDialog.value,
                    offset = dialogOffset.value,
                    localLayoutDirection = layoutDirection,
                    countriesList = countries,
                    onSelectedCode = { key, value ->
                        selectedCountryIndex.value = value
                        onSelectedCode(key)
                    },
                    toggleDialog = {
                        showCountryDialog.value = it
                    },
                )
            }
        }

        // The auth error message is shown under the caller's layout direction. With
        // TextAlign.Start, it sits on the right in right-to-left layouts.
        CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
            loginState.authError?.let {
                Text(
                    text = getLocalizedString(it.messageResId),
                    modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                    color = LocalAppColors.current.error,
                    fontSize = 10.sp,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}
