package app.enums

/** SmsCodeTypes under the name its callers import it by. */
typealias BusinessTypeCodes = smstype.SmsCodeTypes
