/*
 * The sealed class allows only the two object results, so a when over ArchiveFile needs no else
 * branch.
 */
package welmeza

/**
 * What [UriResolver.resolve] made of one shared archive: [ImportSuccess] when it was a valid
 * overlay and now sits in the donors dir, [RejectedArchive] when it was read but is no overlay
 * (a rejected item; the multi-import counts these as failures).
 */
sealed class ArchiveFile

object ImportSuccess : ArchiveFile()

object RejectedArchive : ArchiveFile()
