package app.enums

/** SmsCodeTypes under the name the first commit's files import it by. */
typealias BusinessTypeCodes = smstype.SmsCodeTypes
