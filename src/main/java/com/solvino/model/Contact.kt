package com.solvino.model

/**
 * Prefix put in front of display names that start with a digit, "+" or "(", so those names can be
 * told apart and stripped again by takeDisplayName.
 */
private const val DISPLAY_PREPEND = "\u10ffFF"

val Contact.notificationMethods: ArrayList<NotificationMethod>
    get() {
        val allMethods = ArrayList<NotificationMethod>()
        allMethods.addAll(getPhoneNumbers())
        allMethods.addAll(getEmailAddresses())
        return allMethods
    }

/**
 * Uppercase first letter of the unprefixed display name, '#' when it starts with a non-letter, and
 * Character.MIN_VALUE when the name is empty.
 */
val Contact.firstInitial: Char
    get() = try {
        val c = takeDisplayName()[0]
        if (Character.isLetter(c)) {
            Character.toUpperCase(c)
        } else {
            '#'
        }
    } catch (exception: Exception) {
        Character.MIN_VALUE
    }

/**
 * Returns the ID of the linked dialpad contact. Null if there is no linked contact.
 *
 * @return: String: Optional String ID of a linked dialpad contact
 */
val Contact.dialpadContactId: String?
    get() = dialpadContactDict?.id

/**
 * Returns an integer which represents the affinity of a linked contact.
 *
 * @return: Int: Optional integer representing the affinity of a dialpad contact
 */
val Contact.dialpadContactAffinity: Int?
    get() = dialpadContactDict?.affinity

/**
 * Returns a long which represents the date description timestamp of a dialpad contact.
 */
val Contact.dialpadContactDateDescription: Long?
    get() = dialpadContactDict?.dateDescription

val Contact.isDialpadSource: Boolean
    get() = "dialpad" == source

val Contact.isLocal: Boolean
    get() = 2 == sourceType

val Contact.isLinkedDialpadContact: Boolean
    get() = !dialpadContactDict?.id.isNullOrEmpty()

/**
 * Last space-separated word becomes lastName and the rest firstName; a single word fills both,
 * e.g. "Ann" gives first "Ann", last "Ann", and null gives two empty strings.
 */
fun Contact.setName(displayName: String?) {
    val names = (displayName ?: "").split(" ")
    firstName = names.subList(0, if (names.size > 1) names.size - 1 else names.size).joinToString(" ")
    lastName = names.lastOrNull() ?: ""
}

/**
 * Returns the display name without the prefix added by [modifyDisplayName].
 *
 * @return display name
 */
fun Contact.takeDisplayName(): String {
    return if (displayName.startsWith(DISPLAY_PREPEND)) {
        displayName.substring(DISPLAY_PREPEND.length)
    } else {
        displayName
    }
}

/**
 * Prefixes the display name of contacts that begin with a +, a ( or a digit.
 */
fun Contact.modifyDisplayName() {
    if (
        displayName.isNotEmpty() &&
        (displayName.startsWith("+") || displayName.startsWith("(") ||
            Character.isDigit(displayName[0]))
    ) {
        displayName = DISPLAY_PREPEND + displayName
    }
}

/**
 * Copies the current numbers into a new list before appending, so a null list starts fresh and the
 * previous list object is left unchanged.
 */
fun Contact.addPhone(phoneNumber: PhoneNumber) {
    val numbers = ArrayList<PhoneNumber>()
    numbers.addAll(getPhoneNumbers())
    numbers.add(phoneNumber)
    setPhoneNumbers(numbers)
}

fun Contact.addEmail(email: Email) {
    val addresses = ArrayList<Email>()
    addresses.addAll(getEmailAddresses())
    addresses.add(email)
    setEmailAddresses(addresses)
}

fun Contact.getPhoneNumbers(): List<PhoneNumber> = phoneNumbers ?: emptyList()

fun Contact.getEmailAddresses(): List<Email> = emailAddresses ?: emptyList()

fun Contact.setPhoneNumbers(phoneNumbers: List<PhoneNumber>?) {
    this.phoneNumbers = phoneNumbers
}

fun Contact.setEmailAddresses(emailAddresses: List<Email>?) {
    this.emailAddresses = emailAddresses
}

/**
 * Compares names, organization and phone and email lists, ignoring list order; the size checks let
 * it return early before sorting.
 */
fun Contact.containsSameEditableFields(other: Contact?): Boolean {
    if (other == null) {
        return false
    } else if (firstName != other.firstName) {
        return false
    } else if (lastName != other.lastName) {
        return false
    } else if (organization != other.organization) {
        return false
    } else if (getPhoneNumbers().size != other.getPhoneNumbers().size) {
        return false
    } else if (getEmailAddresses().size != other.getEmailAddresses().size) {
        return false
    }

    // Sorting copies keeps the contact's own lists in their original order.
    val firstPhoneNumbers = ArrayList(getPhoneNumbers())
    val secondPhoneNumbers = ArrayList(other.getPhoneNumbers())
    firstPhoneNumbers.sort()
    secondPhoneNumbers.sort()
    if (firstPhoneNumbers != secondPhoneNumbers) {
        return false
    }

    val firstEmails = ArrayList(getEmailAddresses())
    val secondEmails = ArrayList(other.getEmailAddresses())
    firstEmails.sort()
    secondEmails.sort()

    return firstEmails == secondEmails
}


/**
 * Phone numbers contribute their display form but emails their actual value.
 */
internal val Contact.contactMethods: ArrayList<String>
    get() = ArrayList<String>().apply{
        phoneNumbers?.map { it.display }?.also { addAll(it) }
        emailAddresses?.map { it.actual }?.also { addAll(it) }
    }
