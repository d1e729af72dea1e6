/*
 * Builds the domain SMS send result from the provider response field by field, with no validation
 * or extra calls.
 */
package mapper

import login.model.TwilioSendSMSResponse
import tv.accedo.elevate.domain.model.login.Lookup
import tv.accedo.elevate.domain.model.login.SendCodeAttempt
import tv.accedo.elevate.domain.model.login.SendSMSResponse

/**
 * Copies the SMS provider response into the domain model, turning its nullable dates and URL into
 * empty strings so callers need no null checks.
 */
object SendSmsResponseMapper {
    fun toSendSmsResponse(response: TwilioSendSMSResponse): SendSMSResponse {
        // A Lookup is always built, holding a null carrier when the response has no lookup.
        return SendSMSResponse(
            sid = response.sid,
            serviceSid = response.serviceSid,
            dateCreated = response.dateCreated.orEmpty(),
            dateUpdated = response.dateUpdated.orEmpty(),
            accountSid = response.accountSid,
            to = response.to,
            channel = response.channel,
            valid = response.valid,
            lookup = Lookup(
                carrier = response.lookup?.carrier
            ),
            status = response.status,
            amount = response.amount,
            payee = response.payee,
            sendCodeAttempts = response.sendCodeAttempts.map {
                // Each send attempt maps one to one, keeping the response's order.
                SendCodeAttempt(
                    attemptSID = it.attemptSID,
                    channel = it.channel,
                    time = it.time
                )
            },
            url = response.url.orEmpty()
        )
    }
}
