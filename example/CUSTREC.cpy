      * Customer record, 19 bytes, EBCDIC
       01  CUST-REC.
           05  REC-ID          PIC X(2).
           05  CUST-NAME       PIC X(10).
           05  BALANCE         PIC S9(5)V99 COMP-3.
           05  QTY             PIC 9(3).
