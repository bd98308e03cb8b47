package ch.beekeeper.sdk.core.domains.files.dbmodels

/**
 * The stored file upload, under the name the chat data layer uses for it.
 */
typealias FileUpload = FileUploadRealmModel
