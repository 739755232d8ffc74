package fenix.team.aln.dehkade.ser;

/**
 * Gson model for a new account: the same status fields and user values as Ser_Check_Code, which
 * the login session is created from.
 */
public class Ser_Create_User extends Ser_Check_Code {
}
