/*
 * Fills the login UI state's country list from the app config held by the OTP repository. Each
 * entry is mapped to a CountryData with a plus-prefixed dialing code and a name chosen by
 * language.
 */
package app.login.phone

import country.CountryData
import kotlinx.coroutines.flow.update
import tv.accedo.elevate.feature.login.ui.phoneNumber.LoginViewModel

class CountryListLoader(
    private val languageCode: String,
    private val viewModel: LoginViewModel
)   {

    operator fun invoke() {
        // Any language code other than exactly "ar" falls back to the English country name.
        viewModel.uiState.update {
            it.copy(
                countryData = viewModel.otpRepository.appConfig.countryDataList.map { country ->
                    CountryData(
                        countryCode = country.alphaCode,
                        code = "+${country.phoneCode}",
                        name = if (languageCode == "ar") country.arabicName else country.englishName
                    )
                }
            )
        }
    }

}
