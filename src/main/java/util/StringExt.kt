package util

/** True for null and for "". */
fun CharSequence?.isEmptyOrNull(): Boolean = this == null || this.isEmpty()
